package com.drarinex.ljyh.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AiImgHistoryAdapter_Factory implements Factory<AiImgHistoryAdapter> {
  @Override
  public AiImgHistoryAdapter get() {
    return newInstance();
  }

  public static AiImgHistoryAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AiImgHistoryAdapter newInstance() {
    return new AiImgHistoryAdapter();
  }

  private static final class InstanceHolder {
    private static final AiImgHistoryAdapter_Factory INSTANCE = new AiImgHistoryAdapter_Factory();
  }
}
