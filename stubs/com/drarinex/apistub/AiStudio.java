/*
 * Stand-in for the app's server: the AI picture endpoints. Styles, magics, image-to-image
 * templates, cue words and random prompts come from data.json. Text-to-image makes a plain picture
 * at the width and height asked; image-to-image makes one from the uploaded picture with the
 * template's tint. Both land in the user's history.
 */
package com.drarinex.apistub;

import com.drarinex.apistub.ApiStubServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.drarinex.apistub.ApiStubServer.num;
import static com.drarinex.apistub.ApiStubServer.page;
import static com.drarinex.apistub.ApiStubServer.str;

final class AiStudio {
    private final ApiStubServer s;
    private final JsonObject data;
    private final Random random = new Random();
    /** userId:type -> history, newest first (type 1 text-to-image, 2 image-to-image) */
    private final Map<String, List<Map<String, Object>>> history = new HashMap<>();

    AiStudio(ApiStubServer s, JsonObject data) {
        this.s = s;
        this.data = data;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject named(String key, String field, String value) {
        for (JsonObject o : list(key)) if (str(o, field).equals(value)) return o;
        return null;
    }

    private String picture(String what, int i) {
        return s.baseUrl() + "img/ai/" + what + i + ".png?w=300&h=400";
    }

    private void remember(JsonObject b, int type, String templateName, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("templateName", templateName);
        m.put("imgUrl", url);
        history.computeIfAbsent(num(b, "userId", -1) + ":" + type, k -> new ArrayList<>()).add(0, m);
    }

    /** Cue-word classes. */
    Object cueClasses(JsonObject b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : list("cueClasses")) out.add(Map.of("id", c.get("id").getAsInt(), "name", str(c, "name")));
        return Map.of("records", page(out, b));
    }

    /** The cue words of one class. */
    Object cueWords(JsonObject b) {
        long classId = num(b, "classId", -1);
        for (JsonObject c : list("cueClasses")) {
            if (c.get("id").getAsLong() != classId) continue;
            List<Map<String, Object>> out = new ArrayList<>();
            int i = 0;
            for (JsonElement w : c.getAsJsonArray("words")) {
                out.add(Map.of("name", w.getAsString(), "imgUrl", picture("cue" + classId + "_", ++i)));
            }
            return Map.of("records", page(out, b));
        }
        throw new Fail("分类不存在");
    }

    Object randomPrompt(JsonObject b) {
        var prompts = data.getAsJsonArray("prompts");
        return prompts.get(random.nextInt(prompts.size())).getAsString();
    }

    Object history(JsonObject b) {
        long type = num(b, "type", 1);
        if (type != 1 && type != 2) throw new Fail("类型错误");
        return Map.of("records", page(history.getOrDefault(num(b, "userId", -1) + ":" + type, List.of()), b));
    }

    /** The styles and magics text-to-image offers. */
    Object txt2imgInfo(JsonObject b) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"styles", "magics"}) {
            List<Map<String, Object>> out = new ArrayList<>();
            int i = 0;
            for (JsonObject o : list(key)) {
                out.add(Map.of("templateName", str(o, "name"), "stableDiffusion", str(o, "sd"), "effectDrawing", picture(key, ++i)));
            }
            m.put(key.equals("styles") ? "styleModel" : "magicModel", out);
        }
        return m;
    }

    /** The image-to-image templates. */
    Object img2imgTemplates(JsonObject b) {
        List<Map<String, Object>> out = new ArrayList<>();
        int i = 0;
        for (JsonObject o : list("templates")) {
            i++;
            out.add(Map.of("templateName", str(o, "name"), "originalDrawing", picture("original", i), "comparisonChart", picture("template", i)));
        }
        return Map.of("records", out);
    }

    /** A plain picture at the width and height asked, its colour from the prompt, style and magic. */
    Object txt2img(JsonObject b) {
        String prompt = str(b, "prompt");
        if (prompt.isEmpty()) throw new Fail("请输入提示词");
        JsonObject style = named("styles", "sd", str(b, "sd_model_checkpoint"));
        if (style == null) throw new Fail("风格模型不存在");
        if (named("magics", "sd", str(b, "loRA")) == null) throw new Fail("画面魔法不存在");
        long w = num(b, "width", 0), h = num(b, "height", 0);
        if (w < 64 || h < 64 || w > 2048 || h > 2048) throw new Fail("图片尺寸错误");
        Color c = Media.colour(prompt + "|" + str(b, "sd_model_checkpoint") + "|" + str(b, "loRA"));
        String url = s.media.keep("t", Media.png((int) w, (int) h, c));
        remember(b, 1, str(style, "name"), url);
        return url;
    }

    /** The uploaded Base64 picture (form fields), tinted by the template. */
    Object img2img(JsonObject b) {
        JsonObject template = named("templates", "name", str(b, "templateName"));
        if (template == null) throw new Fail("模板不存在");
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(str(b, "base64Img"));
        } catch (IllegalArgumentException e) {
            throw new Fail("图片格式错误");
        }
        byte[] made = Media.tint(picture, str(template, "tint"));
        if (made == null) throw new Fail("图片格式错误");
        String url = s.media.keep("i", made);
        remember(b, 2, str(template, "name"), url);
        return url;
    }
}
