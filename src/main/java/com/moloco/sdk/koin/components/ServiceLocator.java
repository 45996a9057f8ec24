/*
 * Gathers the SDK's services behind one object and resolves each one from the SDK's own Koin
 * container the first time it is asked for. The constructor first sets up that container from the
 * given Context and hands the same Koin to the dev-kit context, so both use one container. Only
 * then does it build a lazy holder per service, and each getter forces its holder. One shared
 * ServiceLocator sits in a static field that Companion sets and reads, and reading it throws until
 * it has been set. initialize asks Koin for an SdkInstance, passing the init response as the
 * definition's parameter.
 */
package com.moloco.sdk.koin.components;

import android.content.Context;

import com.moloco.sdk.Init;
import com.moloco.sdk.internal.SdkInstance;
import com.moloco.sdk.internal.services.DeviceService;
import com.moloco.sdk.internal.services.LifecycleService;
import com.moloco.sdk.internal.services.NetworkService;
import com.moloco.sdk.internal.services.SettingsService;
import com.moloco.sdk.internal.services.init.InitService;
import com.moloco.sdk.internal.services.init.Initializer;
import com.moloco.sdk.internal.services.usertracker.UserTracker;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.koin.DevKitKoinContext;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreClock;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentStore;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.mp.KoinPlatformTools;

public final class ServiceLocator implements KoinComponent {
    /**
     * Null until Companion.setInstance stores a locator. The constructor never sets it, so whoever
     * builds a ServiceLocator must register it. Read it through Companion.instance(), which throws
     * while it is null.
     */
    public static ServiceLocator instance;

    public final Context context;

    /**
     * Each of these Lazy holders is created in the constructor but resolves its service only on
     * the first getValue. After that it returns the cached object, whatever lifetime the Koin
     * definition declares.
     */
    public final Lazy deviceService$delegate;

    public final Lazy initService$delegate;

    public final Lazy initializer$delegate;

    public final Lazy lifecycleService$delegate;

    public final Lazy networkService$delegate;

    public final Lazy platformService$delegate;

    public final Lazy settingsService$delegate;

    public final Lazy userTrackerService$delegate;

    public final Lazy coreService$delegate;

    public static final Companion Companion = new Companion();

    /**
     * The order matters. The SDK Koin context must be initialized before anything calls getKoin,
     * because getKoin reads that context and the next statement calls it. The lazy holders come
     * last, so no service is resolved during construction.
     */
    public ServiceLocator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        MolocoKoinContext.INSTANCE.initialize(context);
        // The dev-kit code gets this same Koin instance, so services it resolves come from the
        // container just initialized.
        DevKitKoinContext.INSTANCE.setKoin(getKoin());
        KoinPlatformTools koinPlatformTools = KoinPlatformTools.INSTANCE;
        // Each service is resolved lazily from this component's own scope if it has one, else from the root scope.
        this.lifecycleService$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<LifecycleService>() {
            @Override
            public final LifecycleService invoke() {
                KoinComponent component = ServiceLocator.this;
                // ServiceLocator is final and implements only KoinComponent, so this test is false
                // here and every lookup below goes to the root scope.
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = LifecycleService.class;
                // Null qualifier and null parameters mean the plain definition for the class. If
                // no definition is registered, Koin throws when the holder is first read, not when
                // it is built.
                return (LifecycleService) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
        this.deviceService$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<DeviceService>() {
            @Override
            public final DeviceService invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = DeviceService.class;
                return (DeviceService) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
        this.settingsService$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<SettingsService>() {
            @Override
            public final SettingsService invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = SettingsService.class;
                return (SettingsService) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
        this.userTrackerService$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<UserTracker>() {
            @Override
            public final UserTracker invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = UserTracker.class;
                return (UserTracker) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
        this.initializer$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<Initializer>() {
            @Override
            public final Initializer invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = Initializer.class;
                return (Initializer) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
        this.initService$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<InitService>() {
            @Override
            public final InitService invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = InitService.class;
                return (InitService) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
        // The field name differs from the type. This holder resolves the CoreClock definition.
        this.platformService$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<CoreClock>() {
            @Override
            public final CoreClock invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = CoreClock.class;
                return (CoreClock) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
        this.coreService$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<CoreService>() {
            @Override
            public final CoreService invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = CoreService.class;
                return (CoreService) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
        this.networkService$delegate = LazyKt.lazy(koinPlatformTools.defaultLazyMode(), new Function0<NetworkService>() {
            @Override
            public final NetworkService invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = NetworkService.class;
                return (NetworkService) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, null) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, null));
            }
        });
    }

    /**
     * The first call to any of these getters triggers Koin resolution and may build the service's
     * own dependencies. Later calls return the same object.
     */
    public final LifecycleService getLifecycleService() {
        return (LifecycleService) this.lifecycleService$delegate.getValue();
    }

    public final NetworkService getNetworkService() {
        return (NetworkService) this.networkService$delegate.getValue();
    }

    public final SettingsService getSettingsService() {
        return (SettingsService) this.settingsService$delegate.getValue();
    }

    public final Context getContext() {
        return this.context;
    }

    public final CoreService getCoreService() {
        return (CoreService) this.coreService$delegate.getValue();
    }

    public final DeviceService getDeviceService() {
        return (DeviceService) this.deviceService$delegate.getValue();
    }

    public final InitService getInitService() {
        return (InitService) this.initService$delegate.getValue();
    }

    /**
     * Overrides KoinComponent's default, which would use Koin's global context. Every lookup in
     * this class, including those inside the lazy holders, goes to the SDK's own container.
     */
    @Override
    public Koin getKoin() {
        return MolocoKoinContext.INSTANCE.getKoin();
    }

    public final Initializer getInitializer() {
        return (Initializer) this.initializer$delegate.getValue();
    }

    public final CoreClock getPlatformService() {
        return (CoreClock) this.platformService$delegate.getValue();
    }

    public final UserTracker getUserTrackerService() {
        return (UserTracker) this.userTrackerService$delegate.getValue();
    }

    /**
     * Unlike the other getters, this is not resolved through Koin. It delegates on each call to
     * PersistentTransport's static accessor.
     */
    public final PersistentStore getPersistentStore() {
        return PersistentTransport.getPersistentStore();
    }

    /**
     * Each call builds a new Lazy and forces it at once, so nothing is cached on this object.
     * Whether repeated calls return the same SdkInstance depends only on how the SdkInstance
     * definition is declared in Koin.
     */
    public final SdkInstance initialize(final Init.SDKInitResponse initResponse) {
        Intrinsics.checkNotNullParameter(initResponse, "initResponse");
        // Wrapping the parameters in a function lets Koin build the ParametersHolder only when it
        // runs the definition. The definition then receives initResponse as its first parameter.
        final Function0<ParametersHolder> parameters = new Function0<ParametersHolder>() {
            @Override
            public final ParametersHolder invoke() {
                return ParametersHolderKt.parametersOf(initResponse);
            }
        };
        return getSdkInstance(LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0<SdkInstance>() {
            @Override
            public final SdkInstance invoke() {
                KoinComponent component = ServiceLocator.this;
                boolean scoped = component instanceof KoinScopeComponent;
                Class cls = SdkInstance.class;
                // Same scope choice as the service holders, but the init-response parameters are
                // passed through, so the SdkInstance definition can read them.
                return (SdkInstance) (scoped ? ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(cls), null, parameters) : component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(cls), null, parameters));
            }
        }));
    }

    /**
     * Forces the given Lazy and returns its value. When called from initialize, this is where Koin
     * actually builds the SdkInstance.
     */
    public static final SdkInstance getSdkInstance(Lazy<? extends SdkInstance> lazy) {
        return lazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * True once setInstance has stored a non-null locator. Calling setInstance(null) makes it
         * false again.
         */
        public final boolean isInitialized() {
            return ServiceLocator.instance != null;
        }

        /**
         * Overwrites any earlier locator without any check. Later calls to instance() return the
         * new one.
         */
        public final void setInstance(ServiceLocator serviceLocator) {
            ServiceLocator.instance = serviceLocator;
        }

        /**
         * Returns the registered locator. If none is registered, it throws
         * UninitializedPropertyAccessException for the property "component" instead of returning
         * null.
         */
        public final ServiceLocator instance() {
            ServiceLocator serviceLocator = ServiceLocator.instance;
            if (serviceLocator != null) {
                return serviceLocator;
            }
            Intrinsics.throwUninitializedPropertyAccessException("component");
            // Never reached, because the call above always throws.
            return null;
        }
    }
}
