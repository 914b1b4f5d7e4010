/*
 * Builds, once per instance, a composite message-info source from the generated source and a
 * descriptor-based factory that is looked up by reflection.
 */
package infor;

import java.lang.reflect.InvocationTargetException;

/** Combines two message info factories, falling back when the descriptor-based one is missing. */
public final class SchemaFactoryProvider implements SchemaSource {
  public static final MessageInfoSource FALLBACK_FACTORY = new EmptyInfoFactory();
  public final MessageInfoSource messageInfoFactory;

  public SchemaFactoryProvider() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    this.messageInfoFactory =
        new CompositeMessageFactory(
           new MessageInfoSource[] {GeneratedMessageInfoSource.INSTANCE,
            getDescriptorMessageInfoFactory()});

  }

  private static MessageInfoSource getDescriptorMessageInfoFactory() {
    try {
      // Any failure to load the class or to call its static getInstance, including a missing
      // class, yields the shared EmptyInfoFactory instead of an exception.
      Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
      return (MessageInfoSource) clazz.getDeclaredMethod("getInstance").invoke(null);
    } catch (Exception e) {
      return FALLBACK_FACTORY;
    }
  }
}
