/*
 * Dagger members injector that fills the dialog's @Inject presenter field from a provider. The
 * dialog itself also assigns that field in onCreateDialog.
 */
package io.dortatia.apt.core.crowdsourcing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrowdSourcingDialog_MembersInjector implements MembersInjector<CrowdSourcingDialog> {
  private final Provider<CrowdSourcingPresenter> crowdSourcingPresenterProvider;

  public CrowdSourcingDialog_MembersInjector(Provider<CrowdSourcingPresenter> crowdSourcingPresenterProvider) {  
    assert crowdSourcingPresenterProvider != null;
    this.crowdSourcingPresenterProvider = crowdSourcingPresenterProvider;
  }

  public static MembersInjector<CrowdSourcingDialog> create(Provider<CrowdSourcingPresenter> crowdSourcingPresenterProvider) {  
      return new CrowdSourcingDialog_MembersInjector(crowdSourcingPresenterProvider);
  }

  /**
   * Throws NullPointerException on a null instance. Otherwise it pulls one presenter from the
   * provider on every call.
   */
  @Override
  public void injectMembers(CrowdSourcingDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.crowdSourcingPresenter = crowdSourcingPresenterProvider.get();
  }

  /**
   * Static variant that sets the field without checking the instance for null.
   */
  public static void injectCrowdSourcingPresenter(CrowdSourcingDialog instance, Provider<CrowdSourcingPresenter> crowdSourcingPresenterProvider) {
    instance.crowdSourcingPresenter = crowdSourcingPresenterProvider.get();
  }
}
