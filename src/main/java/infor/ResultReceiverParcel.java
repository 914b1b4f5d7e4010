/*
 * Carries a result-receiver binder across a Parcel. Unparcelling uses the local IResultReceiver
 * when the binder lives in this process and a proxy otherwise. Parcelling an instance with no
 * receiver first creates a ReceiverStub, whose send calls deliverResult, so results sent back
 * arrive at this object. deliverResult does nothing here, so a subclass must override it to act on
 * results.
 */
package infor;

import android.annotation.SuppressLint;
import android.support.v4.os.IResultReceiver;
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

    public class ReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            deliverResult(resultCode, resultData);
        }
    }

    public IResultReceiver receiver;

    public void deliverResult(int resultCode, Bundle resultData) {

    }

    public ResultReceiverParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int transactionCode = IBinder.FIRST_CALL_TRANSACTION;
        IResultReceiver binderReceiver;
        // A null binder leaves receiver null, so a later writeToParcel creates a local stub in its
        // place.
        if (binder == null) {
            binderReceiver = null;
        } else {
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            binderReceiver = local != null && local instanceof IResultReceiver
                    ? (IResultReceiver) local
                    : IResultReceiver.Stub.asInterface(binder);
        }
        this.receiver = binderReceiver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that concurrent writes create at most one stub and all write the same
        // binder.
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
