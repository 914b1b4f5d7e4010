/*
 * Builds the widget's URL by replacing each ${name} placeholder in the url parameter and then
 * normalising the result. A placeholder takes the linked widget's value when its dashboard binding
 * is active, and the parameter's default otherwise.
 */
package infor;

import android.net.Uri;
import android.text.TextUtils;

import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlTemplateWidget extends WidgetModel {

    @Override
    public String getUrl() {
        // Each map in params becomes one TemplateParam. A missing list means no substitutions, and
        // an empty url is returned unchanged.
        List<Map> paramsMap = (List<Map>) getParameter("params");
        List<TemplateParam> templateParams = new ArrayList<>(paramsMap == null ? 0 : paramsMap.size());
        if (paramsMap != null) {
            for(Object o : paramsMap) {
                TemplateParam param = new TemplateParam((Map<Object,Object>)o);
                templateParams.add(param);
            }
        }
        String url = (String) getParameter("url");
        if(!TextUtils.isEmpty(url)) {
            for(TemplateParam param : templateParams) {
                String paramName = String.format("${%s}", param.name);
                String paramValue;
                // Each pass replaces only the first occurrence, so the lookup is repeated once for
                // each occurrence.
                while(url.contains(paramName)) {
                    WidgetRef widgetRef = findParam(param.name);
                    // the linked widget's value is used only when its dashboard link is enabled
                    boolean linkActive = false;
                    if(widgetRef != null) {
                        WidgetState match = null;
                        // The first binding that matches the linked widget's name and this
                        // widget's id decides. If none matches, the default is used.
                        for(WidgetState link : this.dashboard.parameterBindings) {
                            if(link.hasNodeMatching(widgetRef.name, widgetId)) {
                                match = link;
                                break;
                            }
                        }
                        linkActive = match != null && match.active;
                    }
                    if(linkActive) {
                        paramValue = widgetRef.value != null ? widgetRef.value : "";
                    }
                    else {
                        paramValue = param.defaultValue != null ? param.defaultValue : "";
                    }
                    // A placeholder at the very start gets the raw value, quoted so that $ and \
                    // stay literal. Anywhere else the value is URI-encoded. E.g. value "a b" in
                    // "${p}/x?q=${p}" gives "a b/x?q=a%20b".
                    if(url.indexOf(paramName) == 0) {
                        url = url.replaceFirst(Pattern.quote(paramName), Matcher.quoteReplacement(paramValue));
                    }
                    else {
                        paramValue = Uri.encode(paramValue);
                        url = url.replaceFirst(Pattern.quote(paramName), paramValue);
                    }
                }
            }
            url = AppUtils.normalizeUrl(url);
        }
        return url;
    }
}
