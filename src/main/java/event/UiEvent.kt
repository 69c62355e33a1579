package event

/**
 * Marks what a screen sends to its ViewModel.
 */
interface UiEvent
