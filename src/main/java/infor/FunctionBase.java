/*
 * Base for Kotlin lambda objects that report their arity through count() and print in Kotlin's
 * lambda form.
 */
package infor;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class FunctionBase<R> extends kotlin.jvm.internal.Lambda<R> implements CountedResult<R>, Serializable {
	public final int arity;

	public FunctionBase(final int n) {
		super(n);
		this.arity = n;
	}

	@Override
	public int count() {
		return this.arity;
	}

	@Override
	public String toString() {
		final String a = Reflection.renderLambdaToString(this);
		// Raises a Kotlin null-check exception at once if rendering returns null.
		Intrinsics.checkNotNullExpressionValue(a, "Reflection.renderLambdaToString(this)");
		return a;
	}
}
