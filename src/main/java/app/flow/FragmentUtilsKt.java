/*
 * Static helpers with no fields of their own: applying a view-state change to a view and its
 * container, reporting whether Conscrypt is available and FIPS-built, mapping small integer codes
 * to booleans or names, small string and arithmetic builders, and null checks that throw
 * NullPointerException when a flag is zero. Each method works alone, from its arguments and the
 * calls it makes.
 */
package app.flow;

import R.L_2;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import F3.j_2;
import kotlin.jvm.internal.Intrinsics;
import h3.ErrorCodes;
import F3.t_2;
import app.network.discovery.ProfileUtils;

public abstract class FragmentUtilsKt {

    /**
     * changeState is first mapped by K.i_2.b to a case. Case 0 detaches the view from its parent,
     * 1 makes sure the view is attached and then shows it, 2 sets GONE and 3 sets INVISIBLE. Any
     * other case leaves the view untouched. Verbose logs are written only when L_2.K(2) is true.
     */
    public static final void applyVisibilityChange(int changeState, View view, ViewGroup container) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(container, "container");
        int state = K.i_2.b(changeState);
        switch (state) {
            case 0:
                ViewParent p = view.getParent();
                // A parent that is null or not a ViewGroup leaves nothing to remove, so the call
                // does nothing.
                ViewGroup group = p instanceof ViewGroup ? (ViewGroup) p : null;

                if (group != null) {
                    if (L_2.K(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + group);
                    }
                    group.removeView(view);
                }
                break;
            case 1:
                if (L_2.K(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }

                ViewParent parent = view.getParent();

                // Only a view with no ViewGroup parent is added to the container; a view already
                // under another ViewGroup stays where it is, since Android's addView rejects a
                // child that already has a parent.
                if ((parent instanceof ViewGroup ? (ViewGroup) parent : null) == null) {
                    if (L_2.K(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + container);
                    }
                    container.addView(view);
                }
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (L_2.K(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                break;
            case 3:
                if (L_2.K(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The argument is ignored; the result is the negation of K1.a_2.a().
     */
    public static final boolean isConscryptUnavailable(int x) {
        return !K1.a_2.a();
    }

    /**
     * When K1.a_2.a() is false the method returns true without reflection; otherwise it returns
     * true only if Conscrypt's static isBoringSslFIPSBuild reports true.
     */
    public static final boolean isFipsCompatible(int caseStatus) {
        if (K1.a_2.a()) {
            boolean it = false;
            Boolean fipsBuild;

            try {
                Class clazz = Class.forName("org.conscrypt.Conscrypt");
                fipsBuild = (Boolean) clazz.getMethod("isBoringSslFIPSBuild").invoke(null);
            } catch (Exception e) {
                K1.a_2.a.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }

            if (!fipsBuild) {
                return it;
            }
        }
        return true;
    }

    /**
     * Only 4 and 6 give true; every other code gives false.
     */
    public static final boolean isRetryableStatus(int caseStatus) {
        switch (caseStatus) {
            case 4:
            case 6:
                return true;
        }
        return false;
    }

    /**
     * 1 to 3 give false, 4 and 5 give true, and any other value throws NullPointerException
     * through throw null.
     */
    public static boolean isNonDefaultMode(int mode) {
        switch (mode) {
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
                return true;
        }
        throw null;
    }

    /**
     * 1 and 2 give false, 3 and 4 give true, and any other value throws NullPointerException.
     */
    public static boolean isRetryMode(int mode) {
        switch (mode) {
            case 1:
            case 2:
                return false;
            case 3:
            case 4:
                return true;
        }
        throw null;
    }

    public static int computeIntFieldsSize(int i2, int i3, int i4) {
        return i3 + com.google.crypto.tink.shaded.protobuf.k_2.g0(i2) + i4;
    }

    /**
     * Multiplying before dividing keeps precision in integer math, and division truncates toward
     * zero: offset 7, numerator 3, denominator 2 and constant 1 give 21 / 2 = 10, plus 1 = 11. A
     * zero denominator throws ArithmeticException.
     */
    public static int scaledOffset(int offset, int numerator, int denominator, int constantOffset) {
        return offset * numerator / denominator + constantOffset;
    }

    /**
     * The returned sum of the two indices does not depend on what was appended.
     */
    public static int appendIntCharAndSum(StringBuilder sb, int value, char separator, int inputIndex, int outputIndex) {
        sb.append(value);
        sb.append(separator);
        return inputIndex + outputIndex;
    }

    public static String concatWithNumber(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        return sb.append(value).append(suffix).toString();
    }

    /**
     * The builder is changed in place, and its whole content, not just the appended name, is
     * returned.
     */
    public static String appendTypeName(t_2 typeNameProvider, Class classType, StringBuilder sb) {
        sb.append(typeNameProvider.b(classType));
        return sb.toString();
    }

    public static String appendErrorMessage(ProfileUtils errorProvider, PrinterIoException error, StringBuilder sb) {
        sb.append(errorProvider.valueToString(error));
        return sb.toString();
    }

    public static String concatWithTwoNumbers(String prefix, int first, String middle, int second) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    /**
     * The error is only null-checked, reported under the given name; it is not written into the
     * returned builder, which starts with message.
     */
    public static StringBuilder newMessageBuilder(PrinterIoException error, String name, String message) {
        Intrinsics.checkNotNullParameter(error, name);
        return new StringBuilder(message);
    }

    /**
     * Any non-null value throws ClassCastException; null returns normally.
     */
    public static void requireNull(Object value) {
        if (value != null) throw new ClassCastException();
    }

    /**
     * A value of 0 counts as null. The message names the first stack frame after the j_2 frames,
     * so it points at the method whose parameter was missing.
     */
    public static void checkParameterNotNull(String parameterName, int value) {
        if (value == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String helperName = j_2.class.getName();

            // Skip frames up to and through the null-check helper to find the caller
            int index;
            for (index = 0; !stackTrace[index].getClassName().equals(helperName); ++index) {
            }

            while (stackTrace[index].getClassName().equals(helperName)) {
                ++index;
            }

            // For example, a caller Foo.print with parameterName "errorCode" yields "Parameter
            // specified as non-null is null: method Foo.print, parameter errorCode".
            StackTraceElement caller = stackTrace[index];
            String message = "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + parameterName;
            NullPointerException exception = new NullPointerException(message);
            j_2.g(exception, j_2.class.getName());
            throw exception;
        }
    }

    public static int computeFourIntSize(int i2, int i3, int i4, int i5) {
        return com.google.crypto.tink.shaded.protobuf.k_2.h0(i2) + i3 + i4 + i5;
    }

    /**
     * A value of 0 throws NullPointerException whose text joins message and " must not be null"
     * through ErrorCodes.n; any other value returns normally.
     */
    public static void checkNotNullMessage(String message, int value) {
        if (value == 0) {
            NullPointerException e = new NullPointerException(ErrorCodes.n(message, " must not be null"));
            j_2.g(e, j_2.class.getName());
            throw e;
        }
    }

    /**
     * Codes 1 to 3 map to the variance names; any other code gives the text "null", not a null
     * reference.
     */
    public static String varianceKindName(int varianceKind) {
        String name;
        switch (varianceKind) {
            case 1:
                name = "INVARIANT";
                break;
            case 2:
                name = "IN_VARIANCE";
                break;
            case 3:
                name = "OUT_VARIANCE";
                break;
            default:
                name = "null";
        }

        return name;
    }

    public static String declarationKindName(int declarationKind) {
        String name;
        switch (declarationKind) {
            case 1:
                name = "DECLARATION";
                break;
            case 2:
                name = "FAKE_OVERRIDE";
                break;
            case 3:
                name = "DELEGATION";
                break;
            case 4:
                name = "SYNTHESIZED";
                break;
            default:
                name = "null";
        }

        return name;
    }

}
