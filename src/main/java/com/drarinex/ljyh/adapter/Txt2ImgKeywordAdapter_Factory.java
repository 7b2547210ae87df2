package com.drarinex.ljyh.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Txt2ImgKeywordAdapter_Factory implements Factory<Txt2ImgKeywordAdapter> {
  @Override
  public Txt2ImgKeywordAdapter get() {
    return newInstance();
  }

  public static Txt2ImgKeywordAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Txt2ImgKeywordAdapter newInstance() {
    return new Txt2ImgKeywordAdapter();
  }

  private static final class InstanceHolder {
    private static final Txt2ImgKeywordAdapter_Factory INSTANCE = new Txt2ImgKeywordAdapter_Factory();
  }
}
