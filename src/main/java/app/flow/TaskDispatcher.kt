/*
 * Picks one of several computations by the integer kind fixed at construction and runs it on the
 * single captured payload, which most branches cast to the type they expect. Kinds 0 to 28 each
 * have a branch, and any other kind falls to the default branch. invoke does all of its work on
 * every call and caches nothing, so each call recomputes its result. Most branches pass the
 * payload to other helpers and return what they return. The rest build log strings, touch files,
 * or use Java reflection to find constructors and methods.
 */
package app.flow

import app.device2.NetworkAddresses
import com.starmicronics.stario10.InterfaceType
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

/**
 * A function object that computes one of several values, selected by [kind],
 * from the captured [payload].
 *
 * Fields:
 *  - kind: the fixed branch selector.
 *  - payload: the single captured variable; its runtime type varies by branch.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Wraps a zero-argument function as kind 9, so invoke later calls it and treats its result as
     * an Iterable; a function that is not a kotlin.jvm.internal.Lambda fails here with
     * ClassCastException.
     */
    constructor(function: () -> Any?) : this(9, function as Lambda<*>)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The kind alone picks the branch, and the payload is only cast inside it, so a payload of
        // the wrong type fails with ClassCastException on the first invoke, not at construction.
        return when (kind) {

            // Builds the parameter text from the payload's InterfaceType through
            // NetworkAddresses.describe, wrapping the single description in a list before joining
            // it.
            0 -> {
                // -> String "Parameter - $joined" or ""
                val lines = listOf(NetworkAddresses.describe(payload as InterfaceType))
                if (lines.isEmpty()) "" else "Parameter - " + lines.joinToString(", ")
            }

            // No cast here: the template uses the payload's toString, so a null payload gives
            // "information - null".
            1 -> {
                // -> String "information - $payload"
                "information - $payload"
            }

            // Same text shape as kind 0, but the description comes from the connectionSettings of
            // a PrinterConnection payload.
            2 -> {
                // -> String "Parameter - $joined" or ""
                val lines = listOf(NetworkAddresses.describe((payload as PrinterConnection).connectionSettings))
                if (lines.isEmpty()) "" else "Parameter - " + lines.joinToString(", ")
            }

            // --- case 3: declared functions plus the members resolved from the supertypes,
            // grouped by name and by function / non-function
            3 -> {
                val scope = payload as B4.h_2
                val functions = scope.h() as List<Any?>
                // Starts empty with room for three entries; it is filled only through the B4.g
                // callback handed to each u4.m_2.c_2.h call below.
                val result = ArrayList<Any?>(3)
                val containingClass = scope.b
                val inherited = ArrayList<Any?>()
                // Gathers the results for every supertype into one list before any grouping, so
                // members with the same name from different supertypes end up in the same group.
                for (supertype in containingClass.F().g() as Collection<I4.B_2>) {
                    inherited.addAll(com.bumptech.glide.c.C(supertype.q0(), null, 3) as Iterable<Any?>)
                }
                val callables = inherited.filterIsInstance<T3.b_2>()
                // Groups in two levels, first by the c() name and then by whether the entry is a
                // T3.s_2, so each h call sees one name and one kind at a time.
                for ((name, sameName) in callables.groupBy { (it as W3.o_2).c() }) {
                    for ((isFunction, group) in sameName.groupBy { it is T3.s_2 }) {
                        val fromCurrent: Collection<Any?> =
                            if (isFunction) functions.filter { (it as W3.o_2).c() == name } else emptyList()
                        u4.m_2.c_2.h(name, group, fromCurrent, containingClass, B4.g(result, scope))
                    }
                }
                // Passes the declared functions together with the collected result, and that
                // call's return value is the branch's result.
                u3.i_2.J(functions, R4.o_2.d(result))
            }

            // --- case 4: unwraps B4.j_2 results of the captured function
            4 -> (payload as () -> Any?)().let { arg -> if (arg is B4.j_2) arg.h() else arg }

            // --- case 5
            5 -> {
                val scope = payload as B4.q_2
                // Returns a two-element list, both values computed from the same scope.b.
                listOf(u4.n_2.g(scope.b), u4.n_2.h(scope.b))
            }

            // --- case 6
            6 -> {
                val scope = payload as B4.r_2
                scope.i(com.bumptech.glide.c.C(scope.b, null, 3))
            }

            // --- case 7: keys passing the filter, mapped by i()
            7 -> {
                // The keys come from a LinkedHashMap, so the filtered and mapped list keeps the
                // map's insertion order.
                val classIds = ((payload as F4.c).l.i as LinkedHashMap<*, *>).keys
                classIds
                    .filter {
                        val classId = it as r4.a_2
                        // A key is kept only when its check passes and it is not in E4.g.c.
                        classId.b.e().d() && !E4.g.c.contains(classId)
                    }
                    .map { (it as r4.a_2).i() }
            }

            // --- case 8: names from the supertypes' members and from the class proto's functions and properties
            8 -> {
                val classDescriptor = (payload as MemberScopeInfo).owner as G4.k_2
                // A HashSet, so a name found in several supertypes or in both a function and a
                // property is stored once.
                val names = HashSet<Any?>()
                for (supertype in classDescriptor.r.g()) {
                    for (descriptor in com.bumptech.glide.c.C((supertype as I4.B_2).q0(), null, 3) as Collection<T3.j_2>) {
                        // Only K_2 and G_2 descriptors add names; every other descriptor from the
                        // supertypes is skipped.
                        if (descriptor is W3.K_2 || descriptor is W3.G_2) {
                            names.add(descriptor.c())
                        }
                    }
                }
                val classProto = classDescriptor.i
                for (function in classProto.r as Iterable<m4.y_2>) {
                    // Function and property names are resolved through the same
                    // classDescriptor.p.b table, using each entry's j field.
                    names.add(w1.a_2.i0(classDescriptor.p.b as o4.f_2, function.j))
                }
                for (property in classProto.s as Iterable<m4.G_2>) {
                    names.add(w1.a_2.i0(classDescriptor.p.b as o4.f_2, property.j))
                }
                u3.x_2.h(names, names)
            }

            // --- case 9
            9 -> {
                // Calls the wrapped function on every invoke; its result must be an Iterable or
                // the cast fails.
                val elements = (payload as () -> Any?)() as Iterable<Any?>
                u3.i_2.V(elements)
            }

            // --- case 10
            10 -> {
                val scope = payload as G4.q_2
                val lines = scope.n()
                // A null n() makes the whole branch null; otherwise m() and the keys of scope.c.c
                // are combined first and the lines are added after.
                if (lines != null)
                    u3.x_2.h(u3.x_2.h(scope.m(), scope.c.c.keys), lines)
                else null
            }

            // --- case 11
            11 -> {
                val scope = payload as G4.v
                val components = scope.o
                u3.i_2.S((components.a as E4.i_2).e.e(scope.p, components.b as o4.f_2))
            }

            // --- case 12: forgets the file's absolute path — returns Unit
            12 -> {
                val file = payload as File
                // The removal runs while holding the monitor of I.T_2.d, so it is serialized with
                // any other code that synchronizes on that same object.
                synchronized(I.T_2.d) {
                    I.T_2.c.remove(file.absolutePath)
                }
                Unit
            }

            // --- case 13
            13 -> I4.f_2((payload as I4.g).b())

            // --- case 14
            14 -> I4.c.q((payload as I4.J).a)

            // --- case 15
            15 -> {
                val supplier = (payload as J4.i_2).b
                // A null supplier gives null without calling anything; otherwise the supplier runs
                // on every invoke and its result is cast to List.
                if (supplier != null) supplier() as List<*> else null
            }

            // --- case 16: returns the absolute preferences file, checking its extension
            16 -> {
                val file = (payload as E4.z_2).a() as File
                val name = file.name
                // check throws IllegalStateException with this message when the computed text
                // differs from "preferences_pb"; only a passing file reaches the absoluteFile
                // return.
                check(U4.m_2.w0(name, '.', "") == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                file.absoluteFile
            }

            // --- case 17: "Received - Z"
            17 -> "Received - " + NetworkAddresses.describe(payload)

            // --- case 18: for a suspend function, the lower bound of the continuation's type argument,
            // else the return type
            18 -> {
                val callable = (payload as N3.m_2).g_2
                val function = callable.i() as? T3.s_2
                var resolved: Type? = null
                // Only a T3.s_2 whose H() is true gets the Continuation lookup; for example, an
                // argument of ? super String resolves to String through the wildcard's lower
                // bounds.
                if (function != null && function.H()) {
                    val continuationType = u3.i_2.G(callable.e().m()) as? ParameterizedType
                    if (continuationType != null && continuationType.rawType == Continuation::class.java) {
                        val argument = u3.g.u(continuationType.actualTypeArguments) as? WildcardType
                        if (argument != null) {
                            val lowerBounds = argument.lowerBounds
                            if (lowerBounds != null) {
                                resolved = u3.g.o(lowerBounds) as Type
                            }
                        }
                    }
                }
                // Any step above that fails (not a function, not a parameterized Continuation, not
                // a wildcard) leaves resolved null, and the type from e().l() is used instead.
                resolved ?: callable.e().l()
            }

            // --- case 19
            19 -> N3.t_2(payload as N3.v)

            // --- case 20
            20 -> N3.i0_2.a((payload as N3.w_2).b.c())

            // --- case 21: builds the caller for the function's JVM member
            21 -> {
                val function = payload as N3.A_2
                val signature = N3.p0_2.c(function.i())
                val container = function.h

                // Finds the JVM member from the kind of signature. Both O3.a_2 branches return
                // from invoke at once and skip the caller built below.
                val member: Any? = when (signature) {
                    is N3.g -> {
                        if (function.l()) {
                            val jClass = container.c()
                            val memberNames = (function.e.a() as List<*>).map { (it as N3.L_2).a()!! }
                            return O3.a_2(jClass, memberNames, 2, 2, memberNames.map { jClass.getDeclaredMethod(it) })
                        }
                        val desc = signature.g.k
                        val jClass = container.c()
                        val parameterTypes = container.l(desc) as List<Class<*>>
                        // A missing constructor gives a null member, which then reaches the else
                        // branch below and throws D3.a_2 with the member shown as null.
                        try {
                            jClass.getDeclaredConstructor(*parameterTypes.toTypedArray())
                        } catch (e: NoSuchMethodException) {
                            null
                        }
                    }
                    is N3.h_2 -> container.e(signature.g.j, signature.g.k)
                    is N3.f_2 -> signature.f
                    is N3.e_2 -> signature.f
                    is N3.d_2 -> {
                        val jClass = container.c()
                        val methods = signature.f as List<Method>
                        return O3.a_2(jClass, methods.map { it.name }, 2, 1, methods)
                    }
                    else -> throw D0.C_2(0)
                }

                // The caller type depends on the member kind, and m() picks between the variants
                // that take the bound receiver and those that do not.
                val caller: O3.v = when (member) {
                    is Constructor<*> -> {
                        val constructorDescriptor = function.i() as? T3.d_2
                        val boundReceiver = function.j
                        if (constructorDescriptor != null
                            && !T3.o_2.e((constructorDescriptor as W3.v).b())
                            && !u4.g.b((constructorDescriptor as W3.k_2).X())
                            && !u4.e_2.q(constructorDescriptor.X())
                        ) {
                            val valueParameters = (constructorDescriptor as W3.v).s0() as List<*>
                            // The special path is taken only when the descriptor passes all three
                            // checks and at least one value parameter passes t.m_2.h; otherwise
                            // the plain constructor callers below are used.
                            if (valueParameters.any { t.m_2.h((it as W3.S_2).k()) }) {
                                val inlineCaller: O3.v = if (function.m()) {
                                    O3.h_2(member, com.bumptech.glide.c.l(boundReceiver, function.i()), 0)
                                } else {
                                    val genericParameterTypes = member.genericParameterTypes
                                    // With zero or one generic parameter type an empty array is
                                    // passed; with more, u3.g.m gets the bounds 0 and size - 1.
                                    val types = if (genericParameterTypes.size <= 1) {
                                        arrayOf<Type>()
                                    } else {
                                        u3.g.m(genericParameterTypes, 0, genericParameterTypes.size - 1) as Array<Type>
                                    }
                                    O3.i_2(member, member.declaringClass, null, types, 0)
                                }
                                return com.bumptech.glide.c.s(inlineCaller, function.i(), false)
                            }
                        }

                        if (function.m()) {
                            O3.h_2(member, com.bumptech.glide.c.l(boundReceiver, function.i()), 1)
                        } else {
                            val klass = member.declaringClass
                            // For a non-static member class, getDeclaringClass returns the
                            // enclosing class, and such constructors take the outer instance as a
                            // hidden first argument, so that class is passed along; static nested
                            // and top-level classes pass null.
                            val outerClass = klass.declaringClass
                            // inner (non-static nested) classes take the outer instance
                            val outerInstanceClass =
                                if (outerClass != null && !Modifier.isStatic(klass.modifiers)) outerClass else null
                            O3.i_2(member, member.declaringClass, outerInstanceClass, member.genericParameterTypes, 1)
                        }
                    }

                    is Method -> {
                        val boundReceiver = function.j
                        // Instance methods, then static methods where q().b(N3.q0.a_3) is
                        // non-null, then all other static methods; the tags 0, 1 and 2 given to
                        // O3.u_2 keep these three unbound cases apart.
                        if (!Modifier.isStatic(member.modifiers)) {
                            if (function.m()) {
                                O3.r_2(member, com.bumptech.glide.c.l(boundReceiver, function.i()))
                            } else {
                                O3.u_2(0, member)
                            }
                        } else if ((function.i() as A0.n_2).q().b(N3.q0.a_3) != null) {
                            if (function.m()) O3.s_2(member) else O3.u_2(1, member)
                        } else if (function.m()) {
                            O3.t_2(member, com.bumptech.glide.c.l(boundReceiver, function.i()))
                        } else {
                            O3.u_2(2, member)
                        }
                    }

                    else -> {
                        // Reached for a field, a null member, or any other member value that is
                        // neither a Constructor nor a Method.
                        throw D3.a_2(
                            "Could not compute caller for function: ${function.i()} (member = $member)",
                        )
                    }
                }

                // Both the constructor and the method path end here with the same wrapping call,
                // false as its last argument.
                com.bumptech.glide.c.s(caller, function.i(), false)
            }

            // --- cases 22 to 25
            22 -> N3.B_2(payload as N3.C_2)

            23 -> N3.D_2(payload as N3.E_2)

            24 -> N3.F_2(payload as N3.G_2)

            25 -> N3.I_2(payload as N3.K_2)

            // --- case 26
            26 -> N3.q0.b((payload as N3.L_2).a.a() as T3.E_2)

            // --- case 27
            27 -> {
                // The !! throws NullPointerException when a_3 is null or its a() returns null.
                val type = ((payload as E4.z_2).g_2 as N3.f0_2).a_3?.a() as Type?
                Z3.b_2.c(type!!)
            }

            // --- case 28
            28 -> {
                val type = payload as N3.f0_2
                type.a(type.c)
            }

            // --- default: wraps each upper bound
            else -> {
                // Each upper bound becomes a new N3.f0_2 with a null second argument, and the
                // result keeps the order of the bounds.
                val upperBounds = (payload as N3.g0_2).g.v() as Iterable<I4.B_2>
                upperBounds.map { N3.f0_2(it, null) }
            }
        }
    }
}
