/*
 * Builds GetMySessions objects from six providers: one each for the account, user, program,
 * session-workspace and shared-mode repositories, and one for GetProgramProgress. The constructor
 * only stores the providers, and nothing is resolved until get() runs. get() pulls one value from
 * every provider and hands them to newInstance, the one place here that calls the GetMySessions
 * constructor. create is a static shortcut to the constructor, and newInstance can be called
 * directly with ready-made dependencies, skipping the providers altogether.
 */
package com.m360.android.mytrainings.core.interactor.helper;

import com.m360.android.core.program.core.boundary.ProgramRepository;
import com.m360.android.core.training.core.interactor.GetProgramProgress;
import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;
import com.m360.mobile.user.core.boundary.UserRepository;
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMySessions_Factory implements Factory<GetMySessions> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the ProgramRepository that newInstance passes as its third argument,
   * sessionRepository.
   */
  private final Provider<ProgramRepository> sessionRepositoryProvider;

  private final Provider<SessionWorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  private final Provider<GetProgramProgress> getSessionProgressProvider;

  public GetMySessions_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProgramRepository> sessionRepositoryProvider,
      Provider<SessionWorkspaceRepository> workspaceRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<GetProgramProgress> getSessionProgressProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
    this.getSessionProgressProvider = getSessionProgressProvider;
  }

  @Override
  public GetMySessions get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order. If
    // one of them throws, the later ones are never called. Each call of get() asks every provider
    // again rather than reusing an earlier result.
    return newInstance(accountRepositoryProvider.get(), userRepositoryProvider.get(), sessionRepositoryProvider.get(), workspaceRepositoryProvider.get(), sharedModeRepositoryProvider.get(), getSessionProgressProvider.get());
  }

  public static GetMySessions_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProgramRepository> sessionRepositoryProvider,
      Provider<SessionWorkspaceRepository> workspaceRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<GetProgramProgress> getSessionProgressProvider) {
    return new GetMySessions_Factory(accountRepositoryProvider, userRepositoryProvider, sessionRepositoryProvider, workspaceRepositoryProvider, sharedModeRepositoryProvider, getSessionProgressProvider);
  }

  /**
   * All six parameters have distinct types, so passing them in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public static GetMySessions newInstance(AccountRepository accountRepository,
      UserRepository userRepository, ProgramRepository sessionRepository,
      SessionWorkspaceRepository workspaceRepository, SharedModeRepository sharedModeRepository,
      GetProgramProgress getSessionProgress) {
    return new GetMySessions(accountRepository, userRepository, sessionRepository, workspaceRepository, sharedModeRepository, getSessionProgress);
  }
}
