package app.base;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v_2;

import org.jetbrains.annotations.NotNull;

/**
 * Each instance creates its own events and statusCode holders.
 */
public class BaseViewModel extends j0_2 {


    @NotNull
    public final u_2<EmptyMarker> events = new u_2<>();

    @NotNull
    public final v_2<Integer> statusCode = new v_2<>();

}
