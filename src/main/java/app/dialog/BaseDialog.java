/*
 * Android Dialog base that keeps the three platform constructors and requires each subclass to
 * supply a content view, an optional header view and a list of item names.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class BaseDialog extends Dialog {

	public BaseDialog(@NonNull Context context) {
		super(context);
	}

	public BaseDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener onCancelListener) {
		super(context, cancelable, onCancelListener);
	}

	@NonNull
	public abstract View getContentView();

	/**
	 * Subclasses without a header may return null here, so callers must check before using it.
	 */
	@Nullable
	public abstract View getHeaderView();

	@NonNull
	public abstract List<String> getItemNames();
}
