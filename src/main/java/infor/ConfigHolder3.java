/*
 * Groups public mutable text, payload, flag and id fields; the constructor ignores its argument,
 * leaving every field null.
 */
package infor;

public final class ConfigHolder3 {

    public String title;
    public String summary;
    public String subtitle;
    public String description;
    public Object payload;
    public String label;
    public Boolean visibleFlag;
    public Boolean enabledFlag;
    public Boolean activeFlag;
    public Integer id;

    public ConfigHolder3(int i) {}

}
