/*
 * Asks the system for runtime permissions and answers the listener once: true when every one is
 * granted. Permissions already held answer at once; otherwise a headless fragment makes the
 * request and reports the user's answer.
 */
package com.brarefen.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PermissionManager {
    public interface PermissionListener {
        void requestResult(boolean success);
    }

    public static void requestPermissions(Activity activity, PermissionListener listener, String... permissions) {
        // The activity must be a FragmentActivity; any other Activity fails this cast with
        // ClassCastException.
        request(activity, ((FragmentActivity) activity).getSupportFragmentManager(), listener, permissions);
    }

    public static void requestPermissions(Fragment fragment, PermissionListener listener, String... permissions) {
        // The child fragment manager ties the request fragment to this fragment's life rather than
        // to the whole activity.
        request(fragment.requireContext(), fragment.getChildFragmentManager(), listener, permissions);
    }

    private static void request(Context context, FragmentManager manager, PermissionListener listener, String... permissions) {
        // With no permissions given, the loop finds nothing missing, so the answer is true at
        // once.
        if (allGranted(context, permissions)) {
            listener.requestResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The listener lives only in a field, not in the arguments. A fragment the system
        // recreates therefore has none, and the null check below drops that answer.
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        // Added without a view under a tag. commitAllowingStateLoss avoids the exception a plain
        // commit throws after the activity has saved its state.
        manager.beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /**
     * Stops at the first permission not held; every permission must be held to return true.
     */
    private static boolean allGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        private PermissionListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Asks for every permission in the arguments with the fixed request code 1. The answer
            // comes back to this fragment's onRequestPermissionsResult.
            requestPermissions(requireArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as refused.
            // [GRANTED, DENIED] gives true and then false, so the answer is false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Removes itself before answering, so a listener that asks again starts with a fresh
            // fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                listener.requestResult(granted);
            }
        }
    }
}
