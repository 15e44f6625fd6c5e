/*
 * Turns Didomi listener callbacks into elements of a coroutine channel: each handled event is
 * offered unchanged, typed as Any, to the ProducerScope that the callbackFlow in CMPManager.events
 * supplies. trySend neither suspends nor throws, so an SDK callback never waits on a collector. If
 * the channel is full, or is closed after the collector cancels, the event is dropped and the send
 * result is ignored. Collectors tell events apart by type checks on the emitted object. The
 * signature callbacks and the sync-user callback return Unit without sending anything.
 */
package com.gardenor.core.cmp

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.DcsSignatureErrorEvent
import io.didomi.sdk.events.DcsSignatureReadyEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.events.IntegrationErrorEvent
import io.didomi.sdk.events.LanguageUpdateFailedEvent
import io.didomi.sdk.events.LanguageUpdatedEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent
import io.didomi.sdk.events.NoticeClickViewSPIPurposesEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickSPICategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickSPICategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewSPIPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.events.SyncReadyEvent
import io.didomi.sdk.events.SyncUserChangedEvent
import io.didomi.sdk.functionalinterfaces.DidomiEventListener

import kotlinx.coroutines.channels.ProducerScope

/**
 * Holds no state beyond the scope, and CMPManager.events creates one instance per collection, so
 * the listener lives exactly as long as one collector.
 */
internal class EventForwardingListener(
    private val scope: ProducerScope<Any>
) : DidomiEventListener {
    /**
     * CMPManager's own listener on the same Didomi instance also receives this event to update
     * modules; this forwarding is separate and reaches only active collectors.
     */
    override fun consentChanged(event: ConsentChangedEvent) {
        scope.trySend(event)
    }

    /**
     * Hiding the notice also triggers onNoticeHidden on modules through CMPManager's listener,
     * whether or not anyone collects this flow.
     */
    override fun hideNotice(event: HideNoticeEvent) {
        scope.trySend(event)
    }

    override fun hidePreferences(event: HidePreferencesEvent) {
        scope.trySend(event)
    }

    /**
     * Integration errors arrive as their own type, separate from the generic error event forwarded
     * further down.
     */
    override fun integrationError(event: IntegrationErrorEvent) {
        scope.trySend(event)
    }

    /**
     * The listener is added only when collection starts, so a ready event that fired earlier never
     * appears in the flow; CMPManager.ready holds the same fact as state.
     */
    override fun ready(event: ReadyEvent) {
        scope.trySend(event)
    }

    override fun showNotice(event: ShowNoticeEvent) {
        scope.trySend(event)
    }

    override fun showPreferences(event: ShowPreferencesEvent) {
        scope.trySend(event)
    }

    /**
     * Notice clicks and the preference clicks below all use the same non-suspending send. With
     * callbackFlow's default buffer, a burst larger than the buffer while the collector is slow
     * drops the extra events instead of holding up the SDK.
     */
    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
        scope.trySend(event)
    }

    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
        scope.trySend(event)
    }

    override fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent) {
        scope.trySend(event)
    }

    override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {
        scope.trySend(event)
    }

    override fun noticeClickPrivacyPolicy(event: NoticeClickPrivacyPolicyEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickViewPurposes(event: PreferencesClickViewPurposesEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickAgreeToAllPurposes(event: PreferencesClickAgreeToAllPurposesEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickDisagreeToAllPurposes(event: PreferencesClickDisagreeToAllPurposesEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickCategoryAgree(event: PreferencesClickCategoryAgreeEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickCategoryDisagree(event: PreferencesClickCategoryDisagreeEvent) {
        scope.trySend(event)
    }

    override fun preferencesClickResetAllPurposes(event: PreferencesClickResetAllPurposesEvent) {
        scope.trySend(event)
    }

    /**
     * SDK errors travel as ordinary elements rather than flow failures, so the collector receives
     * them as values and the flow does not complete.
     */
    override fun error(event: ErrorEvent) {
        scope.trySend(event)
    }

    /**
     * Sync events are forwarded, except syncUserChanged further down, which sends nothing.
     */
    override fun syncDone(event: SyncDoneEvent) {
        scope.trySend(event)
    }

    override fun syncError(event: SyncErrorEvent) {
        scope.trySend(event)
    }

    override fun syncReady(event: SyncReadyEvent) {
        scope.trySend(event)
    }

    /**
     * Both language outcomes are forwarded, so a collector can tell a failed update from a
     * successful one by type.
     */
    override fun languageUpdateFailed(event: LanguageUpdateFailedEvent) {
        scope.trySend(event)
    }

    override fun languageUpdated(event: LanguageUpdatedEvent) {
        scope.trySend(event)
    }

    /**
     * These events are ignored.
     */
    override fun dcsSignatureError(event: DcsSignatureErrorEvent) = Unit

    /**
     * Nothing is sent to the scope, so collectors never see this event type.
     */
    override fun dcsSignatureReady(event: DcsSignatureReadyEvent) = Unit

    /**
     * A sync user change produces no element, although the other sync events do.
     */
    override fun syncUserChanged(event: SyncUserChangedEvent) = Unit

    override fun preferencesClickViewSPIPurposes(event: PreferencesClickViewSPIPurposesEvent) {
        TODO("Not yet implemented")
    }

    override fun noticeClickViewSPIPurposes(event: NoticeClickViewSPIPurposesEvent) {
        TODO("Not yet implemented")
    }

    override fun preferencesClickSPICategoryAgree(event: PreferencesClickSPICategoryAgreeEvent) {
        TODO("Not yet implemented")
    }

    override fun preferencesClickSPICategoryDisagree(event: PreferencesClickSPICategoryDisagreeEvent) {
        TODO("Not yet implemented")
    }

    override fun preferencesClickSPIPurposeAgree(event: PreferencesClickSPIPurposeAgreeEvent) {
        TODO("Not yet implemented")
    }

    override fun preferencesClickSPIPurposeDisagree(event: PreferencesClickSPIPurposeDisagreeEvent) {
        TODO("Not yet implemented")
    }

    override fun preferencesClickSPIPurposeSaveChoices(event: PreferencesClickSPIPurposeSaveChoicesEvent) {
        TODO("Not yet implemented")
    }

}
