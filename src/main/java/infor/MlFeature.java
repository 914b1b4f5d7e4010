/*
 * Lists four machine-learning feature constants; their declaration order fixes their ordinals.
 */
package infor;

public enum MlFeature {
    FACE_DETECTION, SMART_REPLY, TRANSLATE, ENTITY_EXTRACTION
}
