package com.drarinex.ljyh;

import com.drarinex.common.di.ActivityModule;
import com.drarinex.core.hilt.AppClassModule;
import com.drarinex.core.hilt.HttpProvider;
import com.drarinex.ljyh.activity.EmojiDetailsActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.EmojiListActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.HeadDetailsActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.HeadSubClassListActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.Img2ImgTempUseActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.MainActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.MomentsDetailsActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.MomentsListActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.Txt2ImgProgressActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.Txt2ImgResultActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.WebViewActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.WelcomeActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.WpDetailsActivity_GeneratedInjector;
import com.drarinex.ljyh.activity.WpUserAlbumActivity_GeneratedInjector;
import com.drarinex.ljyh.fragment.ClassWpFragment_GeneratedInjector;
import com.drarinex.ljyh.fragment.EmojiClassFragment_GeneratedInjector;
import com.drarinex.ljyh.fragment.HeadItemListFragment_GeneratedInjector;
import com.drarinex.ljyh.fragment.HeadPortraitClassFragment_GeneratedInjector;
import com.drarinex.ljyh.ui.fragment.HomeCommonFragment_GeneratedInjector;
import com.drarinex.ljyh.ui.fragment.HomeFragment_GeneratedInjector;
import com.drarinex.ljyh.ui.fragment.HomeGifFragment_GeneratedInjector;
import com.drarinex.ljyh.ui.fragment.MomentsClassFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Component tree for the application. The class is only a namespace, and the private constructor
 * keeps it from being created.
 */
public final class WpApplication_HiltComponents {
  private WpApplication_HiltComponents() {
  }

  /**
   * Child of SingletonC, reached through ServiceCBuilderModule.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, reached through ViewCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. HiltViewModelFactory reaches view model factories through
   * ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of FragmentC, reached through ViewWithFragmentCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC and parent of ViewWithFragmentC. Fragments follow the same rule: one must
   * have its *_GeneratedInjector listed here to be injected.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ClassWpFragment_GeneratedInjector, EmojiClassFragment_GeneratedInjector, HeadItemListFragment_GeneratedInjector, HeadPortraitClassFragment_GeneratedInjector, HomeCommonFragment_GeneratedInjector, HomeFragment_GeneratedInjector, HomeGifFragment_GeneratedInjector, MomentsClassFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC and parent of FragmentC and ViewC. Each *_GeneratedInjector
   * interface adds an inject method for one activity. An activity whose interface is not listed
   * cannot be field-injected through this component.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements EmojiDetailsActivity_GeneratedInjector, EmojiListActivity_GeneratedInjector, HeadDetailsActivity_GeneratedInjector, HeadSubClassListActivity_GeneratedInjector, Img2ImgTempUseActivity_GeneratedInjector, MainActivity_GeneratedInjector, MomentsDetailsActivity_GeneratedInjector, MomentsListActivity_GeneratedInjector, Txt2ImgProgressActivity_GeneratedInjector, Txt2ImgResultActivity_GeneratedInjector, WebViewActivity_GeneratedInjector, WelcomeActivity_GeneratedInjector, WpDetailsActivity_GeneratedInjector, WpUserAlbumActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC. Its two builder modules make it the parent of ActivityC and ViewModelC,
   * so activities and view models both see its bindings.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          AppClassModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements WpApplication_GeneratedInjector, HttpProvider, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
