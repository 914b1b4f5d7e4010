/*
 * No-argument function that finishes the given BarcodeScannerActivity when invoked and returns
 * Unit.
 */
package infor;

import kotlin.Unit;

public final class FinishAction extends FunctionBase implements Action4 {

	public final BarcodeScannerActivity activity;

	@Override
	public Object invoke() {
		this.activity.finish();
		return Unit.INSTANCE;
	}

	public FinishAction(BarcodeScannerActivity barcodeActivity) {
		super(0);
		this.activity = barcodeActivity;
	}
}
