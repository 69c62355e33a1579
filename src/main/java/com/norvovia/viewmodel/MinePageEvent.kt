/*
 * Defines the UI events of the mine page: plain loading events, paired open and dismiss events for
 * the customer code, member record and customer service, and destination clicks that carry a
 * MineDestination.
 */
package com.norvovia.viewmodel

import com.norvovia.bean.MineDestination
import event.UiEvent

interface MinePageEvent : UiEvent {
    data object Load : MinePageEvent
    data object Refresh : MinePageEvent
    data object Retry : MinePageEvent
    data object ToggleMemberExpanded : MinePageEvent
    data object OpenCustomerCode : MinePageEvent
    data object DismissCustomerCode : MinePageEvent
    data object OpenMemberRecord : MinePageEvent
    data object DismissMemberRecord : MinePageEvent
    data object CustomerServiceClick : MinePageEvent
    data object DismissCustomerService : MinePageEvent
    data object AgentCenterClick : MinePageEvent
    data class DestinationClick(val destination: MineDestination) : MinePageEvent
}
