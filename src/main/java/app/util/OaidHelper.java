/*
 * Requests the device OAID through MdidSdkHelper and passes it to an OaidCallback. requestOaid
 * starts the SDK with this object as listener, and the identifier arrives later in OnSupport; the
 * return code of that call is only logged.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    private OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    // 初始化sdk
    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // With no supplier the callback is never called, so callers must not wait on it for a
        // result.
        if (idSupplier == null) {
            return;
        }

        String oaid = idSupplier.getOAID();
        if (null != callback) {
            callback.onOaidResult(oaid, isSupport);
        }
    }

    public void requestOaid(Context context) {
        //调用sdk获取oaid等信息
        int oaidSucceed = initSdk(context);

        Log.d(OaidHelper.class.getSimpleName(), "return value: " + oaidSucceed);
    }

    public interface OaidCallback {
        void onOaidResult(@NonNull String oaid, boolean isSupport);
    }
}
