/*
 * Supplies the constant results and log texts that TBLMetaKillSwitchStatusHolder reads, each
 * through a getter whose answer depends on the global isLiveLiteralsEnabled flag at the moment of
 * the call. Every literal owns two private fields: a declared default that nothing in this object
 * reassigns, and a nullable State that starts as null and is filled by the first read made while
 * the flag is on. The flag is checked on every call. So a getter that has already cached a State
 * still returns the plain default whenever the flag reads false, and uses the cached State again
 * once the flag reads true. No call order is needed between getters, because each touches only its
 * own pair of fields.
 */
@file:OptIn(InternalComposeApi::class)

package com.taboola.android.demand_view.kill_switch

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Holds the literals used inside TBLMetaKillSwitchStatusHolder: the boolean results of its
 * blocking checks, a class-level int and four log messages. Each getter returns the fixed default
 * unless live literals are enabled. In that case it creates and caches a State keyed by the
 * literal's location, so reads follow any run-time update.
 */
object `LiveLiterals$TBLMetaKillSwitchStatusHolderKt` {
    // Boolean$branch$if$body$loop$fun-isMetaBlockedOrDisabledForSpecificVersion$class-TBLMetaKillSwitchStatusHolder
    private var `Boolean$branch$if$body$loop$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`: Boolean = true
    
    // Boolean$branch$if$fun-$anonymous$$arg-0$call-let$else$when$fun-$anonymous$$arg-0$call-let$else$when$fun-isMetaBlockedForFetchRequests$class-TBLMetaKillSwitchStatusHolder
    private var `Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_0$call_let$else$when$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`: Boolean = true
    
    // Boolean$branch$if$fun-$anonymous$$arg-0$call-let$else$when-1$fun-shouldBlockSdkLogicPerMetaStatus$class-TBLMetaKillSwitchStatusHolder
    private var `Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when_1$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`: Boolean = true
    
    // Boolean$fun-isMetaBlockedForFetchRequests$class-TBLMetaKillSwitchStatusHolder
    private var `Boolean$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`: Boolean = false
    
    // Boolean$fun-isMetaBlockedOrDisabledForSpecificVersion$class-TBLMetaKillSwitchStatusHolder
    private var `Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`: Boolean = false
    
    // Boolean$fun-shouldBlockSdkLogicPerMetaStatus$class-TBLMetaKillSwitchStatusHolder
    private var `Boolean$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`: Boolean = false
    
    // Int$class-TBLMetaKillSwitchStatusHolder
    private var `Int$class_TBLMetaKillSwitchStatusHolder`: Int = 0
    
    // String$0$str$arg-1$call-d$fun-onError$class-$no-name-provided$$val-onReadyListener$fun-setupListenerForConfiguration$class-TBLMetaKillSwitchStatusHolder
    private var `String$0$str$arg_1$call_d$fun_onError$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`: String = "Configuration error "
    
    // String$arg-1$call-d$fun-onReady$class-$no-name-provided$$val-onReadyListener$fun-setupListenerForConfiguration$class-TBLMetaKillSwitchStatusHolder
    private var `String$arg_1$call_d$fun_onReady$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`: String = "Configuration is ready"
    
    // String$arg-1$call-e$branch$when$fun-parseConfiguration$class-TBLMetaKillSwitchStatusHolder
    private var `String$arg_1$call_e$branch$when$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`: String = "Configuration is null"
    
    // String$arg-1$call-e$catch$fun-$anonymous$$arg-0$call-let$else$when$val-tmp1_elvis_lhs$fun-parseConfiguration$class-TBLMetaKillSwitchStatusHolder
    private var `String$arg_1$call_e$catch$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`: String = "Failed to parse configuration"
    
    // Boolean$branch$if$body$loop$fun-isMetaBlockedOrDisabledForSpecificVersion$class-TBLMetaKillSwitchStatusHolder
    private var `State$Boolean$branch$if$body$loop$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`: State<Boolean>? = null
    
    // Boolean$branch$if$fun-$anonymous$$arg-0$call-let$else$when$fun-$anonymous$$arg-0$call-let$else$when$fun-isMetaBlockedForFetchRequests$class-TBLMetaKillSwitchStatusHolder
    private var `State$Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_0$call_let$else$when$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`: State<Boolean>? = null
    
    // Boolean$branch$if$fun-$anonymous$$arg-0$call-let$else$when-1$fun-shouldBlockSdkLogicPerMetaStatus$class-TBLMetaKillSwitchStatusHolder
    private var `State$Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when_1$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`: State<Boolean>? = null
    
    // Boolean$fun-isMetaBlockedForFetchRequests$class-TBLMetaKillSwitchStatusHolder
    private var `State$Boolean$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`: State<Boolean>? = null
    
    // Boolean$fun-isMetaBlockedOrDisabledForSpecificVersion$class-TBLMetaKillSwitchStatusHolder
    private var `State$Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`: State<Boolean>? = null
    
    // Boolean$fun-shouldBlockSdkLogicPerMetaStatus$class-TBLMetaKillSwitchStatusHolder
    private var `State$Boolean$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`: State<Boolean>? = null
    
    // Int$class-TBLMetaKillSwitchStatusHolder
    private var `State$Int$class_TBLMetaKillSwitchStatusHolder`: State<Int>? = null
    
    // String$0$str$arg-1$call-d$fun-onError$class-$no-name-provided$$val-onReadyListener$fun-setupListenerForConfiguration$class-TBLMetaKillSwitchStatusHolder
    private var `State$String$0$str$arg_1$call_d$fun_onError$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`: State<String>? = null
    
    // String$arg-1$call-d$fun-onReady$class-$no-name-provided$$val-onReadyListener$fun-setupListenerForConfiguration$class-TBLMetaKillSwitchStatusHolder
    private var `State$String$arg_1$call_d$fun_onReady$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`: State<String>? = null
    
    // String$arg-1$call-e$branch$when$fun-parseConfiguration$class-TBLMetaKillSwitchStatusHolder
    private var `State$String$arg_1$call_e$branch$when$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`: State<String>? = null
    
    // String$arg-1$call-e$catch$fun-$anonymous$$arg-0$call-let$else$when$val-tmp1_elvis_lhs$fun-parseConfiguration$class-TBLMetaKillSwitchStatusHolder
    private var `State$String$arg_1$call_e$catch$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`: State<String>? = null
    
    // Boolean$branch$if$body$loop$fun-isMetaBlockedOrDisabledForSpecificVersion$class-TBLMetaKillSwitchStatusHolder
    fun `Boolean$branch$if$body$loop$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`(): Boolean {
        // Default true. By its key, this is the value returned from an if branch inside the loop
        // of isMetaBlockedOrDisabledForSpecificVersion, so a matching entry ends the check early
        // with a positive result.
        if (!isLiveLiteralsEnabled) {
            // This early return leaves the State field untouched. A later read with the flag on
            // will still go through the lookup below for the first time.
            return `Boolean$branch$if$body$loop$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`
        }
        // A local copy keeps the null check and the .value read on one reference.
        var tmp0_group = `State$Boolean$branch$if$body$loop$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`
        // Null here means no read has happened yet with the flag on for this literal. Reads made
        // earlier with the flag off never fill the field.
        if (tmp0_group == null) {
            // The key string ties this getter to one entry in the live-literal registry. Renaming
            // or rewording it breaks that link, although the default value still applies.
            tmp0_group = liveLiteral("Boolean\$branch\$if\$body\$loop\$fun-isMetaBlockedOrDisabledForSpecificVersion\$class-TBLMetaKillSwitchStatusHolder", `Boolean$branch$if$body$loop$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`)
            // Storing the State here means liveLiteral is called at most once per key on this
            // path.
            `State$Boolean$branch$if$body$loop$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        // The value is read from the State on every call rather than copied into the backing
        // field. An update applied to the State after caching shows up on the very next read,
        // while the backing default stays true.
        return tmp0_group.value
    }
    
    // Boolean$branch$if$fun-$anonymous$$arg-0$call-let$else$when$fun-$anonymous$$arg-0$call-let$else$when$fun-isMetaBlockedForFetchRequests$class-TBLMetaKillSwitchStatusHolder
    fun `Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_0$call_let$else$when$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`(): Boolean {
        // Default true. By its key, this is the if branch nested inside two let-else blocks of
        // isMetaBlockedForFetchRequests, so it only applies when both enclosing values are
        // present.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this always yields true, the declared default, without consulting
            // the live-literal registry at all.
            return `Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_0$call_let$else$when$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_0$call_let$else$when$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            // In Kotlin source each "\$" becomes a literal dollar sign, so the key text begins
            // "Boolean$branch$if$fun-$anonymous$$arg-0" and matches the comment above the getter.
            // A missing backslash before "anonymous" would make that part be read as a string
            // template instead of key text.
            tmp0_group = liveLiteral("Boolean\$branch\$if\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$fun-isMetaBlockedForFetchRequests\$class-TBLMetaKillSwitchStatusHolder", `Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_0$call_let$else$when$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`)
            `State$Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_0$call_let$else$when$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        // Once cached, this getter can return false instead of its default true if the State has
        // been updated.
        return tmp0_group.value
    }
    
    // Boolean$branch$if$fun-$anonymous$$arg-0$call-let$else$when-1$fun-shouldBlockSdkLogicPerMetaStatus$class-TBLMetaKillSwitchStatusHolder
    fun `Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when_1$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`(): Boolean {
        // Default true. By its key, this is the if branch inside the let of the second when in
        // shouldBlockSdkLogicPerMetaStatus.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns true, the opposite of the false fall-through default
            // of shouldBlockSdkLogicPerMetaStatus held further down.
            return `Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when_1$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when_1$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            // The key spells the location with hyphens ("when-1",
            // "fun-shouldBlockSdkLogicPerMetaStatus"), while the Kotlin field names use
            // underscores ("when_1", "fun_shouldBlockSdkLogicPerMetaStatus"). Only the hyphenated
            // string takes part in the lookup, so renaming the fields alone leaves the registry
            // link as it was.
            tmp0_group = liveLiteral("Boolean\$branch\$if\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when-1\$fun-shouldBlockSdkLogicPerMetaStatus\$class-TBLMetaKillSwitchStatusHolder", `Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when_1$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`)
            // Once assigned, this field is never reset to null within this object. The State found
            // here is the one every later call with the flag on reads.
            `State$Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when_1$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Boolean$fun-isMetaBlockedForFetchRequests$class-TBLMetaKillSwitchStatusHolder
    fun `Boolean$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`(): Boolean {
        // Default false. This is the fall-through result of isMetaBlockedForFetchRequests, reached
        // when none of the branches that return true is taken.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns false. Together with the nested-branch getter above,
            // which defaults to true, these are the only two literals of
            // isMetaBlockedForFetchRequests held here.
            return `Boolean$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$Boolean$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            // This key is short because its location names only the function and class, with no
            // branch, loop or lambda segments.
            tmp0_group = liveLiteral("Boolean\$fun-isMetaBlockedForFetchRequests\$class-TBLMetaKillSwitchStatusHolder", `Boolean$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`)
            `State$Boolean$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Boolean$fun-isMetaBlockedOrDisabledForSpecificVersion$class-TBLMetaKillSwitchStatusHolder
    fun `Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`(): Boolean {
        // Default false. This is the result of isMetaBlockedOrDisabledForSpecificVersion when the
        // loop finishes without its true branch firing, including when there is nothing to loop
        // over.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns false, the opposite of the true returned by the
            // loop-branch getter at the top of this object. Both belong to
            // isMetaBlockedOrDisabledForSpecificVersion.
            return `Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            tmp0_group = liveLiteral("Boolean\$fun-isMetaBlockedOrDisabledForSpecificVersion\$class-TBLMetaKillSwitchStatusHolder", `Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`)
            `State$Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        // After an update, this fall-through result can differ from false, the same as the
        // loop-branch result can differ from true.
        return tmp0_group.value
    }
    
    // Boolean$fun-shouldBlockSdkLogicPerMetaStatus$class-TBLMetaKillSwitchStatusHolder
    fun `Boolean$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`(): Boolean {
        // Default false. This is the fall-through result of shouldBlockSdkLogicPerMetaStatus.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns false. shouldBlockSdkLogicPerMetaStatus has exactly
            // two literals here: this false and the true of its nested if branch.
            return `Boolean$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$Boolean$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            tmp0_group = liveLiteral("Boolean\$fun-shouldBlockSdkLogicPerMetaStatus\$class-TBLMetaKillSwitchStatusHolder", `Boolean$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`)
            `State$Boolean$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        // Reads the live value once a State is cached. The declared false applies only on the
        // flag-off path and as the State's starting value.
        return tmp0_group.value
    }
    
    // Int$class-TBLMetaKillSwitchStatusHolder
    fun `Int$class_TBLMetaKillSwitchStatusHolder`(): Int {
        // Default 0. The key names only the class, so nothing more is shown about its use.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns 0. This is the only Int literal held here, and its
            // key names no location inside the class beyond the class itself.
            return `Int$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$Int$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            // This is the shortest key in this object: just the type, "class-" and the class name,
            // with escaped dollar signs between them.
            tmp0_group = liveLiteral("Int\$class-TBLMetaKillSwitchStatusHolder", `Int$class_TBLMetaKillSwitchStatusHolder`)
            `State$Int$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // String$0$str$arg-1$call-d$fun-onError$class-$no-name-provided$$val-onReadyListener$fun-setupListenerForConfiguration$class-TBLMetaKillSwitchStatusHolder
    fun `String$0$str$arg_1$call_d$fun_onError$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`(): String {
        // Index 0 marks this as the first piece of a joined message in the listener's onError. The
        // trailing space separates it from what follows, for example "Configuration error " +
        // detail.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns the text with its trailing space intact. Trimming
            // that space would join the next piece of the message directly onto "error".
            return `String$0$str$arg_1$call_d$fun_onError$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$String$0$str$arg_1$call_d$fun_onError$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            // The "0" after "String$" is the index of this piece within a joined string. Only
            // piece 0 of that message is held here, so any other literal piece would need its own
            // index and getter.
            tmp0_group = liveLiteral("String\$0\$str\$arg-1\$call-d\$fun-onError\$class-\$no-name-provided\$\$val-onReadyListener\$fun-setupListenerForConfiguration\$class-TBLMetaKillSwitchStatusHolder", `String$0$str$arg_1$call_d$fun_onError$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`)
            `State$String$0$str$arg_1$call_d$fun_onError$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        // Any replacement text pushed into this State replaces the whole prefix, including the
        // trailing space. An update without the space would run the words together in the logged
        // line.
        return tmp0_group.value
    }
    
    // String$arg-1$call-d$fun-onReady$class-$no-name-provided$$val-onReadyListener$fun-setupListenerForConfiguration$class-TBLMetaKillSwitchStatusHolder
    fun `String$arg_1$call_d$fun_onReady$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`(): String {
        // Message passed as the second argument to d in the listener's onReady. It is a whole
        // string with no inserted parts.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns "Configuration is ready" unchanged, with no trailing
            // space because nothing is appended to it.
            return `String$arg_1$call_d$fun_onReady$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$String$arg_1$call_d$fun_onReady$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            // This key contains "class-$no-name-provided$" where a class name would stand,
            // followed by "val-onReadyListener". It shares everything from that segment onward
            // with the onError key above and differs only in the function segment and the leading
            // piece index.
            tmp0_group = liveLiteral("String\$arg-1\$call-d\$fun-onReady\$class-\$no-name-provided\$\$val-onReadyListener\$fun-setupListenerForConfiguration\$class-TBLMetaKillSwitchStatusHolder", `String$arg_1$call_d$fun_onReady$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`)
            `State$String$arg_1$call_d$fun_onReady$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        // Reads the State's current text, so the message passed to d follows any update once a
        // State is cached.
        return tmp0_group.value
    }
    
    // String$arg-1$call-e$branch$when$fun-parseConfiguration$class-TBLMetaKillSwitchStatusHolder
    fun `String$arg_1$call_e$branch$when$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`(): String {
        // Message passed as the second argument to e in the when branch of parseConfiguration that
        // handles a null configuration.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns "Configuration is null", a fixed text with no
            // inserted detail, unlike the onError prefix.
            return `String$arg_1$call_e$branch$when$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$String$arg_1$call_e$branch$when$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            // Both parseConfiguration messages go through e, and both listener messages go through
            // d, as the "call-e" and "call-d" segments of the keys show.
            tmp0_group = liveLiteral("String\$arg-1\$call-e\$branch\$when\$fun-parseConfiguration\$class-TBLMetaKillSwitchStatusHolder", `String$arg_1$call_e$branch$when$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`)
            `State$String$arg_1$call_e$branch$when$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        // The State's value replaces the default only after the first read with the flag on has
        // cached it.
        return tmp0_group.value
    }
    
    // String$arg-1$call-e$catch$fun-$anonymous$$arg-0$call-let$else$when$val-tmp1_elvis_lhs$fun-parseConfiguration$class-TBLMetaKillSwitchStatusHolder
    fun `String$arg_1$call_e$catch$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`(): String {
        // Message passed as the second argument to e from the catch block in parseConfiguration,
        // logged when reading the configuration throws.
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns "Failed to parse configuration", a whole message with
            // no trailing space.
            return `String$arg_1$call_e$catch$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`
        }
        var tmp0_group = `State$String$arg_1$call_e$catch$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`
        if (tmp0_group == null) {
            // This key and the null-branch key above both start with "String$arg-1$call-e$". They
            // differ from there on, "catch" against "branch", so the two parseConfiguration
            // messages never share a registry entry.
            tmp0_group = liveLiteral("String\$arg-1\$call-e\$catch\$fun-\$anonymous\$\$arg-0\$call-let\$else\$when\$val-tmp1_elvis_lhs\$fun-parseConfiguration\$class-TBLMetaKillSwitchStatusHolder", `String$arg_1$call_e$catch$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`)
            `State$String$arg_1$call_e$catch$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder` = tmp0_group
        }
        // Like every getter here, this returns the State's current value, not the declared
        // default, once a read with the flag on has cached the State.
        return tmp0_group.value
    }
}
