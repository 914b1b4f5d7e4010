package infor;

/**
 * Base of LegacyView; declares nothing of its own.
 */
public class LegacyViewBase {
}
