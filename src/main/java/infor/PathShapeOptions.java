/*
 * Shape options with code 10, holding a nullable Boolean selected flag that starts as null.
 */
package infor;

public class PathShapeOptions extends SettingsJsonParser
{
    public Boolean selected;
    
    public PathShapeOptions() {
        super(10);
    }
}
