/*
 * Supplies ML Kit's MultiFlavorDetectorCreator to a component container, built from the
 * Registration set that the container returns through setOf.
 */
package infor;

public final class MlCommonComponentFactory
    implements TransformerTransformer
{

    public static final MlCommonComponentFactory INSTANCE = new MlCommonComponentFactory();

    @Override
    public final Object transform(ProviderRegistry componentContainer)
    {
        return new com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator(componentContainer.setOf(com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator.Registration.class));
    }
}
