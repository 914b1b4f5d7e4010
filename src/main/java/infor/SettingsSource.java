package infor;

/**
 * Adds panel, row count, chart and series accessors to MessageLiteOrBuilder.
 */
public interface SettingsSource extends MessageLiteOrBuilder {

  ByteString getPanel();

  int getRows();

  MessageBuilder getChart();

  MessageBuilder getSeries();
}
