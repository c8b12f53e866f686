#!/usr/bin/env python3
"""Adds imports of real library classes for simple names that no app.di file declares.
usage: fiximports.py ROOT FILE..."""
import os, re, sys
SAFE = {
 'Continuation':'kotlin.coroutines.Continuation','ParametersHolder':'org.koin.core.parameter.ParametersHolder',
 'Function0':'kotlin.jvm.functions.Function0','Function1':'kotlin.jvm.functions.Function1','Function2':'kotlin.jvm.functions.Function2',
 'Function3':'kotlin.jvm.functions.Function3','Lambda':'kotlin.jvm.internal.Lambda','Scope':'org.koin.core.scope.Scope',
 'CoroutineScope':'kotlinx.coroutines.CoroutineScope',
 'GeneratedSerializer':'kotlinx.serialization.internal.GeneratedSerializer','SuspendLambda':'kotlin.coroutines.jvm.internal.SuspendLambda',
 'CompositeDecoder':'kotlinx.serialization.encoding.CompositeDecoder','CompositeEncoder':'kotlinx.serialization.encoding.CompositeEncoder',
 'PluginGeneratedSerialDescriptor':'kotlinx.serialization.internal.PluginGeneratedSerialDescriptor',
 'FunctionBase':'kotlin.jvm.internal.FunctionBase','DefaultConstructorMarker':'kotlin.jvm.internal.DefaultConstructorMarker',
 'Koin':'org.koin.core.Koin','Lazy':'kotlin.Lazy','Qualifier':'org.koin.core.qualifier.Qualifier','Unit':'kotlin.Unit',
 'TableInfo':'androidx.room.util.TableInfo','SpringForce':'androidx.dynamicanimation.animation.SpringForce',
 'JsonDecodingException':'kotlinx.serialization.json.JsonDecodingException','JsonEncodingException':'kotlinx.serialization.json.JsonEncodingException',
 'CancellableContinuationImpl':'kotlinx.coroutines.CancellableContinuationImpl','Intrinsics':'kotlin.jvm.internal.Intrinsics',
 'Reflection':'kotlin.jvm.internal.Reflection','KClass':'kotlin.reflect.KClass','Job':'kotlinx.coroutines.Job',
 'Dispatchers':'kotlinx.coroutines.Dispatchers','CoroutineContext':'kotlin.coroutines.CoroutineContext',
 'ContinuationImpl':'kotlin.coroutines.jvm.internal.ContinuationImpl','ResultKt':'kotlin.ResultKt',
 'KoinComponent':'org.koin.core.component.KoinComponent','IntrinsicsKt':'kotlin.coroutines.intrinsics.IntrinsicsKt',
 'DebugProbesKt':'kotlin.coroutines.jvm.internal.DebugProbesKt','Boxing':'kotlin.coroutines.jvm.internal.Boxing',
 'KSerializer':'kotlinx.serialization.KSerializer','SerialDescriptor':'kotlinx.serialization.descriptors.SerialDescriptor',
 'Decoder':'kotlinx.serialization.encoding.Decoder','Encoder':'kotlinx.serialization.encoding.Encoder',
 'UnknownFieldException':'kotlinx.serialization.UnknownFieldException','PluginExceptionsKt':'kotlinx.serialization.internal.PluginExceptionsKt',
 'PluginHelperInterfacesKt':'kotlinx.serialization.internal.PluginHelperInterfacesKt','StringSerializer':'kotlinx.serialization.internal.StringSerializer',
 'RoomDatabase':'androidx.room.RoomDatabase','SupportSQLiteDatabase':'androidx.sqlite.db.SupportSQLiteDatabase',
 'SupportSQLiteStatement':'androidx.sqlite.db.SupportSQLiteStatement','EntityInsertionAdapter':'androidx.room.EntityInsertionAdapter',
 'EntityDeletionOrUpdateAdapter':'androidx.room.EntityDeletionOrUpdateAdapter','SharedSQLiteStatement':'androidx.room.SharedSQLiteStatement',
 'RoomSQLiteQuery':'androidx.room.RoomSQLiteQuery','CoroutinesRoom':'androidx.room.CoroutinesRoom','DBUtil':'androidx.room.util.DBUtil',
 'CursorUtil':'androidx.room.util.CursorUtil','StringUtil':'androidx.room.util.StringUtil','FlowKt':'kotlinx.coroutines.flow.FlowKt',
 'Flow':'kotlinx.coroutines.flow.Flow','FlowCollector':'kotlinx.coroutines.flow.FlowCollector','BuildersKt':'kotlinx.coroutines.BuildersKt',
 'CoroutineScopeKt':'kotlinx.coroutines.CoroutineScopeKt','DelayKt':'kotlinx.coroutines.DelayKt','Deferred':'kotlinx.coroutines.Deferred',
}
KOTLIN_DEFAULT = {'Unit','Lazy','Function0','Function1','Function2','Function3'}
root = sys.argv[1]
declared = set()
for d in ('src/main/java/app/di', 'src/unbuilt/java/app/di_NOPE'):
    p = os.path.join(root, d)
    if os.path.isdir(p):
        declared |= {f.split('.')[0] for f in os.listdir(p)}
for f in sys.argv[2:]:
    text = open(f, encoding='utf-8').read()
    kt = f.endswith('.kt')
    m = re.search(r'^package ([\w.]+);?\s*$', text, re.M)
    if not m: continue
    pkg = m.group(1)
    imported = set(re.findall(r'^import\s+[\w.]+\.(\w+)\s*;?\s*$', text, re.M))
    body = re.sub(r'^import .*$', '', text, flags=re.M)
    body = re.sub(r'/\*.*?\*/', '', body, flags=re.S)
    body = re.sub(r'//.*', '', body)
    body = re.sub(r'"(?:\\.|[^"\\])*"', '""', body)
    add = []
    for name, fq in SAFE.items():
        if kt and name in KOTLIN_DEFAULT: continue
        if pkg == 'app.di' and name in declared: continue
        if name in imported: continue
        if re.search(r'(?<![\w.$])' + name + r'(?![\w$])', body) and not re.search(r'(class|interface|enum|object)\s+' + name + r'\b', body):
            add.append(fq)
    # dralalio files: import app.di.X where app.di has no X and X is SAFE
    new = text
    for name in list(imported):
        if name in SAFE and name not in declared:
            new = re.sub(r'^import\s+(app\.di|common|core|runtime|shaded|di)\.' + name + r'(\s*;?)\s*$', 'import ' + SAFE[name] + r'\2', new, flags=re.M)
    if add:
        sep = '' if kt else ';'
        lines = ''.join(f'import {fq}{sep}\n' for fq in sorted(add))
        new = new[:m.end()] + '\n' + lines.rstrip('\n') + new[m.end():]
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
