package androidx.databinding.library.baseAdapters;

import infor.ViewBinderMapper;

/**
 * Stand-in for the mapper generated into androidx.databinding:databinding-adapters (not served
 * here). That library has no layouts of its own, so it maps no layout and makes no binding (the
 * ViewBinderMapper defaults); the app's mappers list it as a dependency.
 */
public class DataBinderMapperImpl extends ViewBinderMapper {
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
