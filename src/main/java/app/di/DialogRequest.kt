package app.di

/**
 * A dialog whose presenter [factory] builds in the host (the onboarding overlays OnboardingManager
 * shows with DialogHelper.register); the presenter's state is this request.
 */
class DialogRequest(
    private val factory: (PresenterHost, DialogRequest) -> ComponentScope<DialogRequest>,
) : AbstractController() {
    override suspend fun createPresenter(host: PresenterHost): ComponentScope<DialogRequest> = factory(host, this)
}
