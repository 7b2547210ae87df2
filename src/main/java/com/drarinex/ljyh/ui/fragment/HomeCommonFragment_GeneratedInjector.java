package com.drarinex.ljyh.ui.fragment;

public interface HomeCommonFragment_GeneratedInjector {
  /**
   * Injects the given fragment.
   */
  void injectHomeCommonFragment(HomeCommonFragment homeCommonFragment);

}
