package infor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a result receiver binder to make it parcelable
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiverParcel implements Parcelable{

    public class ReceiverStub extends ResultReceiverBinder.Stub {
    }

    public ResultReceiverBinder receiver;

    public void deliverResult(int resultCode, Bundle resultData) {

    }

    public ResultReceiverParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int transactionCode = ResultReceiverBinder.Stub.TRANSACTION_CODE;
        ResultReceiverBinder binderReceiver;
        // A null binder in the parcel yields a null receiver; writeToParcel later fills one in.
        if (binder == null) {
            binderReceiver = null;
        } else {
            // A binder from this process returns its local object directly; one from another
            // process is wrapped in a proxy that forwards calls.
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            binderReceiver = local != null && local instanceof ResultReceiverBinder
                    ? (ResultReceiverBinder) local
                    : new ResultReceiverBinder.Stub.Proxy(binder);
        }
        this.receiver = binderReceiver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locking makes the lazy stub creation happen once even when two threads write this parcel
        // together.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ReceiverStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Creator<ResultReceiverParcel> CREATOR = new Creator<ResultReceiverParcel>() {
        @Override
        public ResultReceiverParcel createFromParcel(Parcel in) {
            return new ResultReceiverParcel(in);
        }

        @Override
        public ResultReceiverParcel[] newArray(int size) {
            return new ResultReceiverParcel[size];
        }
    };
}
