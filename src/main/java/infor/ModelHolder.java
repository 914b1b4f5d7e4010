/*
 * Abstract base giving subclasses one public, mutable Model field.
 */
package infor;

public abstract class ModelHolder {
    public Model model;
}
