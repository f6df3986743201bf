/*
 * ViewModel base exposing two observable streams, content-free events and integer status codes,
 * neither holding an initial value.
 */
package app.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public class BaseViewModel extends ViewModel {


    @NotNull
    public final MutableLiveData<EmptyMarker> events = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Integer> statusCode = new MutableLiveData<>();

}
