/*
 * Abstract base class with no members, so subclasses inherit only Object's behaviour.
 */
package infor;

public abstract class AbstractMarker {
}
