package infor;

/**
 * Adds panel, row count, chart and series accessors to de3.
 */
public interface SettingsSource extends de3 {

  l73 getPanel();

  int getRows();

  SettingsEntry getChart();

  SettingsEntry getSeries();
}
