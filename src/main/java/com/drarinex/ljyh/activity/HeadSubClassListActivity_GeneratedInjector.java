package com.drarinex.ljyh.activity;

/**
 * Component entry point through which Dagger injects a HeadSubClassListActivity.
 */
public interface HeadSubClassListActivity_GeneratedInjector {
    void injectHeadSubClassListActivity(HeadSubClassListActivity headSubClassListActivity);
}
