package com.drarinex.ljyh.fragment;

public interface HeadItemListFragment_GeneratedInjector {
  /**
   * Injects the given fragment.
   */
  void injectHeadItemListFragment(HeadItemListFragment headItemListFragment);

}
