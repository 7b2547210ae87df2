/*
 * Shows a full-width positioned popup with one tappable label per wallpaper class, and uses it to
 * switch the supplied ViewPager to that class's page. Labels are added in data order and tagged
 * with their index, which is used as the page position, so data is expected to line up one-to-one
 * with the pager's pages.
 */
package com.drarinex.ljyh.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarinex.common.utils.ScreenUtil;
import com.drarinex.ljyh.R;
import com.drarinex.ljyh.bean.WallpaperClassBean;
import com.lxj.xpopup.core.PositionPopupView;
import com.stars2011.dynamicviewgroup.DynamicViewGroup;

import java.util.List;

public class WallpaperClassPopupView extends PositionPopupView {
    private List<WallpaperClassBean> data;
    private ViewPager viewPager;

    public WallpaperClassPopupView(Context context, List<WallpaperClassBean> data,ViewPager viewPager) {
        super(context);
        this.data = data;
        this.viewPager = viewPager;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        DynamicViewGroup dynamicViewGroup = findViewById(R.id.vg_sub_class_list);
        int index = 0;
        for (WallpaperClassBean classBean : data) {
            TextView textView = new TextView(getContext());
            textView.setText(classBean.getClassName());
            // The tag carries the position that the click handler reads back.
            textView.setTag(index);
            // Highlights the label of the page that is showing when the popup opens.
            if (index == viewPager.getCurrentItem()) {
                textView.setBackgroundResource(R.drawable.shape_sub_class_item_selected_bac);
            } else {
                textView.setBackgroundResource(R.drawable.shape_sub_class_item_bac);
            }
            int pxWidth = ScreenUtil.dip2px(getContext(), 10);
            int pxHeight = ScreenUtil.dip2px(getContext(), 6);
            textView.setPadding(pxWidth, pxHeight, pxWidth, pxHeight);
            dynamicViewGroup.addView(textView);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the old highlight by child index, which matches the page index because
                    // labels are added in page order; this has to run before the page changes.
                    dynamicViewGroup.getChildAt(viewPager.getCurrentItem()).setBackgroundResource(R.drawable.shape_sub_class_item_bac);
                    v.setBackgroundResource(R.drawable.shape_sub_class_item_selected_bac);
                    int position = (int) v.getTag();
                    dismiss();
                    // Switches pages without the smooth-scroll animation, after the popup has been
                    // dismissed.
                    viewPager.setCurrentItem(position, false);
                }
            });
            index++;
        }
    }

    @Override
    protected int getPopupWidth() {
        return ScreenUtil.getScreenWidth(getContext());
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtil.getScreenWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popu_wallpaper_class;
    }
}
