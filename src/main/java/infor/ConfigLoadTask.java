/*
 * Wraps one font load as a Callable: the constructor stores the name, context, font request and
 * mode, and call passes all four unchanged to FontCache.loadFont and returns its result.
 */
package infor;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public class ConfigLoadTask implements Callable {
    public final String name;
    public final Context context;
    public final FontRequest config;
    public final int mode;

    public ConfigLoadTask(String str, Context context, FontRequest serverConfig, int i) {
        this.name = str;
        this.context = context;
        this.config = serverConfig;
        this.mode = i;
    }

    @Override
    public Object call() {
        return FontCache.loadFont(this.name, this.context, this.config, this.mode);
    }
}
