/*
 * Side menu adapter over a list of root rows that wraps each row view in a plain NodeViewHolder.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RootListAdapter<MR extends MenuRow> extends SideMenuAdapter<MR> {
	public RootListAdapter(final Context context, final List<MR> list, final int n, final Bundle bundle) {
		super(context, list, n, bundle);
		// The roots list is null-checked only after the super constructor has already received it.
		Intrinsics.checkNotNullParameter(list, "roots");
	}

	@Override
	public NodeViewHolder<MR> createViewHolder(final int n, final View view) {
		Intrinsics.checkNotNullParameter(view, "convertView");
		return new NodeViewHolder<>(view);
	}
}
