/*
 * Provider whose index chooses which object get builds from the wrapped provider's value. Each
 * call to get creates a new instance and casts the provider's result to the type that constructor
 * takes, so a provider of the wrong type throws ClassCastException.
 */
package infor;

import javax.inject.Provider;

import android.app.Application;

import com.branerix.dashboards.application_state.ApplicationState;

import java.util.Map;

public final class ProviderFactory5 implements Provider {
  public final int providerIndex;
  public final Provider provider;

  public ProviderFactory5(Provider provider, int providerIndex) {
    this.providerIndex = providerIndex;
    // Every branch stores the same provider, so instances differ only by their index.
    switch (providerIndex) {
      case 0:
        this.provider = provider;
        break;
      case 1:
        this.provider = provider;
        break;
      case 2:
        this.provider = provider;
        break;
      case 3:
        this.provider = provider;
        break;
      case 4:
        this.provider = provider;
        break;
      case 5:
        this.provider = provider;
        break;
      case 6:
        this.provider = provider;
        break;
      case 7:
        this.provider = provider;
        break;
      case 8:
        this.provider = provider;
        break;
      default:
        this.provider = provider;
    }
  }

  @Override
  public Object get() {
    // Example: index 5 gives a new ReportViewModel built from a SettingsLiveDataSource.
    switch (providerIndex) {
      case 0:
        return new ApplicationStateHolder(
            (ApplicationState) provider.get());

      case 1:
        return new MdmLogAnalyticsUseCase(
            (AnalyticsManager) provider.get());

      case 2:
        return new MdmCurrentServerDeletedUseCase((MdmState) provider.get());

      case 3:
        return new MDMProcessForceAnalyticsUseCase((MdmState) provider.get());

      case 4:
        return new MDMProcessPerformDeviceCheckUseCase((MdmState) provider.get());

      case 5:
        return new ReportViewModel((SettingsLiveDataSource) provider.get());

      case 6:
        return new ResourceStringProvider((Application) provider.get());

      case 7:
        return new ViewModelFactory2((Map) provider.get());

      // Index 8, and any index outside 0 to 7 including negative ones, builds a SessionDataSource.
      default:
        return new SessionDataSource((SessionManager) provider.get());
    }
  }
}
