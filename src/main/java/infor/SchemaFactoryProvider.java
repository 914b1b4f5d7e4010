package infor;

import java.lang.reflect.InvocationTargetException;

/** Combines two message info factories, falling back when the descriptor-based one is missing. */
public final class SchemaFactoryProvider implements SchemaSource {
  public static final InfoFactory FALLBACK_FACTORY = new EmptyInfoFactory();
  public final InfoFactory messageInfoFactory;

  public SchemaFactoryProvider() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    this.messageInfoFactory =
        new CompositeInfoFactory(
           new InfoFactory[] {GeneratedInfoFactory.instance,
            getDescriptorMessageInfoFactory()});

  }

  /**
   * Uses reflection so the class is optional at runtime. Any failure, including a missing class,
   * yields FALLBACK_FACTORY.
   */
  private static InfoFactory getDescriptorMessageInfoFactory() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
      return (InfoFactory) clazz.getDeclaredMethod("getInstance").invoke(null);
    } catch (Exception e) {
      return FALLBACK_FACTORY;
    }
  }
}
