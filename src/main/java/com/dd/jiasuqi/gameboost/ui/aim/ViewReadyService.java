/*
 * Lets a lifecycle-aware service own a saved-state registry and a view-model store, so view trees
 * can be hosted by a service instead of an activity. Three lazy fields back these roles: a
 * saved-state controller, a view-model store and a window context. Each is built on first read by
 * its static init method. onCreate restores the registry after the superclass has set up the
 * lifecycle, so registry readers should come after that call. Subclasses get a context for adding
 * overlay windows from getWindowContext.
 */
package com.dd.jiasuqi.gameboost.ui.aim;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dd.jiasuqi.gameboost.App;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class ViewReadyService extends LifecycleService implements SavedStateRegistryOwner, ViewModelStoreOwner {
    public static final int $stable = 8;
    @NotNull
    public final Lazy savedStateController = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> initSavedStateController(this));
    @NotNull
    public final Lazy viewModelStoreHolder = LazyKt.lazy(() -> initViewModelStore());
    @NotNull
    public final Lazy windowContext = LazyKt.lazy(() -> initWindowContext(this));

    public static final Context initWindowContext(ViewReadyService viewReadyService) {
        Intrinsics.checkNotNullParameter(viewReadyService, "this$0");
        // Display id 0 is the default display; a null result fails the check below instead of
        // being used.
        Display display = viewReadyService.getSystemService(DisplayManager.class).getDisplay(0);
        Intrinsics.checkNotNullExpressionValue(display, "getDisplay(...)");
        if (Build.VERSION.SDK_INT >= 30) {
            // 2038 is the application overlay window type
            return viewReadyService.createDisplayContext(display).createWindowContext(2038, null);
        }
        // Before API 30 no window context is created, and the context held by App.Companion is
        // returned instead.
        return App.Companion.getCONTEXT();
    }

    public static final ViewModelStore initViewModelStore() {
        return new ViewModelStore();
    }

    public static final SavedStateRegistryController initSavedStateController(ViewReadyService viewReadyService) {
        Intrinsics.checkNotNullParameter(viewReadyService, "this$0");
        return SavedStateRegistryController.Companion.create(viewReadyService);
    }

    @NotNull
    public final Context getWindowContext() {
        Object value = this.windowContext.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Context) value;
    }

    public final SavedStateRegistryController getSavedStateController() {
        return (SavedStateRegistryController) this.savedStateController.getValue();
    }

    @Override // androidx.savedstate.SavedStateRegistryOwner
    @NotNull
    public SavedStateRegistry getSavedStateRegistry() {
        return getSavedStateController().getSavedStateRegistry();
    }

    @Override // androidx.lifecycle.LifecycleService, android.app.Service
    public void onCreate() {
        super.onCreate();
        // Passing null restores with no saved bundle, so the registry starts empty each time the
        // service is created.
        getSavedStateController().performRestore(null);
    }

    @Override // androidx.lifecycle.ViewModelStoreOwner
    @NotNull
    public ViewModelStore getViewModelStore() {
        return requireViewModelStore();
    }

    public final ViewModelStore requireViewModelStore() {
        return (ViewModelStore) this.viewModelStoreHolder.getValue();
    }

    @Override // androidx.lifecycle.LifecycleService, android.app.Service
    public void onDestroy() {
        super.onDestroy();
    }
}
