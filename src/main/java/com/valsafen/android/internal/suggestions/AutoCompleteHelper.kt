/*
 * Wires a text watcher to one AutoCompleteTextView at a time and turns each edit into a suggestion
 * request to the provider. attach first detaches any earlier view, and every new edit disposes the
 * request in flight, so only results for the latest text reach the adapter. detach removes the
 * listener and cancels the pending request, and should be called when the view goes away.
 */
package com.valsafen.android.internal.suggestions

import android.text.Editable
import android.text.TextWatcher
import android.widget.AutoCompleteTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Fills a suggestion adapter from [provider] as the user types into an AutoCompleteTextView. */
class AutoCompleteHelper(private val provider: SuggestionProvider) {

    interface SuggestionProvider {
        fun getSuggestions(text: String): Observable<List<String>>
    }

    private var view: AutoCompleteTextView? = null
    private var watcher: TextWatcher? = null
    private var request: Disposable? = null

    fun attach(view: AutoCompleteTextView, adapter: SuggestionAdapter) {
        detach()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                request?.dispose()
                // With fewer than two characters no request is sent; the previous request is
                // already disposed, so the adapter keeps the list it last received.
                if (s.length < 2) return
                request = provider.getSuggestions(s.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ adapter.setSuggestions(it) }, { adapter.setSuggestions(emptyList()) })
            }
        }
        view.addTextChangedListener(watcher)
        this.view = view
        this.watcher = watcher
    }

    fun detach() {
        request?.dispose()
        // request is disposed but not cleared, and disposing an already disposed RxJava request
        // again does nothing.
        watcher?.let { view?.removeTextChangedListener(it) }
        view = null
        watcher = null
    }
}
