package permission

import com.google.android.material.snackbar.Snackbar

/** The denial snackbar's callback; it keeps Snackbar's default handling of show and dismiss. */
class PermissionSnackbarCallback : Snackbar.Callback()
