// Stand-in for the Didomi consent SDK's events (io.didomi.sdk.events): one class per event that
// the app's listeners receive, and EventListener, whose callbacks do nothing until overridden.
package io.didomi.sdk.events

import io.didomi.sdk.functionalinterfaces.DidomiEventListener

class ConsentChangedEvent
class HideNoticeEvent
class HidePreferencesEvent
class IntegrationErrorEvent
class ReadyEvent
class ShowNoticeEvent
class ShowPreferencesEvent
class NoticeClickAgreeEvent
class NoticeClickDisagreeEvent
class NoticeClickViewVendorsEvent
class NoticeClickMoreInfoEvent
class NoticeClickPrivacyPolicyEvent
class PreferencesClickAgreeToAllEvent
class PreferencesClickDisagreeToAllEvent
/**
 * These click events carry no data in this stub, unlike the Didomi SDK, where the purpose and
 * vendor click events name the purpose or vendor that was clicked.
 */
class PreferencesClickPurposeAgreeEvent
class PreferencesClickPurposeDisagreeEvent
class PreferencesClickViewVendorsEvent
class PreferencesClickSaveChoicesEvent
class PreferencesClickVendorAgreeEvent
class PreferencesClickVendorDisagreeEvent
class PreferencesClickVendorSaveChoicesEvent
class PreferencesClickViewPurposesEvent
class PreferencesClickAgreeToAllPurposesEvent
class PreferencesClickDisagreeToAllPurposesEvent
class PreferencesClickAgreeToAllVendorsEvent
class PreferencesClickDisagreeToAllVendorsEvent
class PreferencesClickCategoryAgreeEvent
class PreferencesClickCategoryDisagreeEvent
class PreferencesClickResetAllPurposesEvent
class ErrorEvent
class SyncDoneEvent
class SyncErrorEvent
class SyncReadyEvent
class LanguageUpdateFailedEvent
class LanguageUpdatedEvent
class DcsSignatureErrorEvent
class DcsSignatureReadyEvent
class SyncUserChangedEvent
class PreferencesClickViewSPIPurposesEvent
class NoticeClickViewSPIPurposesEvent
class PreferencesClickSPICategoryAgreeEvent
class PreferencesClickSPICategoryDisagreeEvent
class PreferencesClickSPIPurposeAgreeEvent
class PreferencesClickSPIPurposeDisagreeEvent
class PreferencesClickSPIPurposeSaveChoicesEvent

/** A listener with an empty callback for each event, to override where needed. */
open class EventListener : DidomiEventListener {
    override fun consentChanged(event: ConsentChangedEvent) {}
    override fun hideNotice(event: HideNoticeEvent) {}
    override fun hidePreferences(event: HidePreferencesEvent) {}
    override fun integrationError(event: IntegrationErrorEvent) {}
    override fun ready(event: ReadyEvent) {}
    override fun showNotice(event: ShowNoticeEvent) {}
    override fun showPreferences(event: ShowPreferencesEvent) {}
    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {}
    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {}
    override fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent) {}
    override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {}
    override fun noticeClickPrivacyPolicy(event: NoticeClickPrivacyPolicyEvent) {}
    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}
    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {}
    override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {}
    override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {}
    override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {}
    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {}
    override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {}
    override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {}
    override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {}
    override fun preferencesClickViewPurposes(event: PreferencesClickViewPurposesEvent) {}
    override fun preferencesClickAgreeToAllPurposes(event: PreferencesClickAgreeToAllPurposesEvent) {}
    override fun preferencesClickDisagreeToAllPurposes(event: PreferencesClickDisagreeToAllPurposesEvent) {}
    override fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent) {}
    override fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent) {}
    override fun preferencesClickCategoryAgree(event: PreferencesClickCategoryAgreeEvent) {}
    override fun preferencesClickCategoryDisagree(event: PreferencesClickCategoryDisagreeEvent) {}
    override fun preferencesClickResetAllPurposes(event: PreferencesClickResetAllPurposesEvent) {}
    override fun error(event: ErrorEvent) {}
    override fun syncDone(event: SyncDoneEvent) {}
    override fun syncError(event: SyncErrorEvent) {}
    override fun syncReady(event: SyncReadyEvent) {}
    override fun languageUpdateFailed(event: LanguageUpdateFailedEvent) {}
    override fun languageUpdated(event: LanguageUpdatedEvent) {}
    override fun dcsSignatureError(event: DcsSignatureErrorEvent) {}
    override fun dcsSignatureReady(event: DcsSignatureReadyEvent) {}
    override fun syncUserChanged(event: SyncUserChangedEvent) {}
    override fun preferencesClickViewSPIPurposes(event: PreferencesClickViewSPIPurposesEvent) {}
    override fun noticeClickViewSPIPurposes(event: NoticeClickViewSPIPurposesEvent) {}
    override fun preferencesClickSPICategoryAgree(event: PreferencesClickSPICategoryAgreeEvent) {}
    override fun preferencesClickSPICategoryDisagree(event: PreferencesClickSPICategoryDisagreeEvent) {}
    override fun preferencesClickSPIPurposeAgree(event: PreferencesClickSPIPurposeAgreeEvent) {}
    override fun preferencesClickSPIPurposeDisagree(event: PreferencesClickSPIPurposeDisagreeEvent) {}
    override fun preferencesClickSPIPurposeSaveChoices(event: PreferencesClickSPIPurposeSaveChoicesEvent) {}
}
