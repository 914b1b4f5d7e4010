/*
 * Unpacks a six-slot ObjectSlots container into typed fields, casting slots one to six in order to
 * source, target, enabled, filter, sort and options.
 */
package infor;

public final class FilterSettings {
   public final ClientConfig source;
   public final FilterTarget target;
   public final Boolean enabled;
   public final ServiceConfig2 filter;
   public final ConfigHolder4 sort;
   public final InferenceStats options;

   public FilterSettings(ObjectSlots slots) {
      // A slot of the wrong type throws ClassCastException here, while a null slot gives a null
      // field.
      this.source = (ClientConfig) slots.first;
      this.target = (FilterTarget) slots.second;
      this.enabled = (Boolean) slots.third;
      this.filter = (ServiceConfig2) slots.fourth;
      this.sort = (ConfigHolder4) slots.fifth;
      this.options = (InferenceStats) slots.sixth;
   }
}
