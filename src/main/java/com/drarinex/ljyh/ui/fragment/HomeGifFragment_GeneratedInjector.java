package com.drarinex.ljyh.ui.fragment;

public interface HomeGifFragment_GeneratedInjector {
  /**
   * Injects the given fragment.
   */
  void injectHomeGifFragment(HomeGifFragment homeGifFragment);

}
