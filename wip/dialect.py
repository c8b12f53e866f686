#!/usr/bin/env python3
"""Renames the Koin/Kotlin dialect names to the real ones. usage: dialect.py FILE..."""
import re, sys
GLOBAL = [
 (r'\b(?:ClassReferences|ClassReflection|ClassLookup)\.getOrCreateKotlinClass\(', 'Reflection.getOrCreateKotlinClass('),
 (r'\bClassReferences\.createKotlinClass\(', 'Reflection.createKotlinClass('),
 (r'\b(?:ClassReflection\.classOf|KClassLookup\.of|KotlinClasses\.kotlinClassOf|TypeKeys\.keyFor|TypeTokens\.of|qgH30urLfNKIZ03FQmHePv\.WxSraNmVWb3V88HqB|QualifierHelper\.createKotlinClass)\(', 'Reflection.getOrCreateKotlinClass('),
 (r'\b(?:UnitObject|UnitValue)\.(?:instance|INSTANCE)\b', 'Unit.INSTANCE'),
 (r'\b(?:UnitObject|UnitValue)\b', 'Unit'),
 (r'\b(?:LambdaBase|Lambda2|FunctionWithArity|exi00XeoSfOp)\b', 'Lambda'),
 (r'\bextends FunctionBase\b', 'extends Lambda'),
 (r'\b(?:TwoArgFunction|BinaryFunction|yf0YRgUVrZ8)\b', 'Function2'),
 (r'\bZeroArgFunction\b', 'Function0'),
 (r'\b(?:UnaryFunction|SingleArgFunction)\b', 'Function1'),
 (r'\b(?:Scope2|InjectionScope|DiScope|ryXzaiH1sQ)\b', 'Scope'),
 (r'\b(?:ParametersHolder2|InjectionParameters|sBNP48bHWe5WQSNkt|DefinitionParams)\b', 'ParametersHolder'),
 (r'\bSuspendFunction3\b', 'Function3'),
 (r'\bSuspendFunction2?\b', 'Function2'),
]
JAVA_ONLY = [
 (r'\b(?:StringUtils|ObjectsUtil)\.(?:areEqual|equal|isEqual|isSameString)\(', 'Intrinsics.areEqual('),
 (r'\bObjectsUtil\.equals\(', 'Intrinsics.areEqual('),
 (r'\bStringUtils\.equals\(', 'StringsKt.equals('),
 (r'\b(?:StringUtils\.compare|StringUtils\.compareInt|StringUtils\.compareLong|ObjectsUtil\.compare)\(', 'Intrinsics.compare('),
 (r'\bStringBuilderFactory\.(?:create|newBuilder|createBuilder)\(', 'new StringBuilder('),
]
REAL = {'Lambda':'kotlin.jvm.internal.Lambda','Function0':'kotlin.jvm.functions.Function0','Function1':'kotlin.jvm.functions.Function1',
        'Function2':'kotlin.jvm.functions.Function2','Function3':'kotlin.jvm.functions.Function3','StringsKt':'kotlin.text.StringsKt','Scope':'org.koin.core.scope.Scope','ParametersHolder':'org.koin.core.parameter.ParametersHolder',
        'Unit':'kotlin.Unit','Reflection':'kotlin.jvm.internal.Reflection','Intrinsics':'kotlin.jvm.internal.Intrinsics'}
for f in sys.argv[1:]:
    t = open(f, encoding='utf-8').read()
    o = t
    if 'ryXzaiH1sQ' in t or 'DependencyScope' in t and 'extends FunctionBase' in t:
        t = re.sub(r'\.X6KPiWby3T149A\(', '.get(', t)
        t = re.sub(r'\bDependencyScope\b', 'Scope', t)
    if re.search(r'implements\s+yf0YRgUVrZ8|extends\s+exi00XeoSfOp', t):
        t = re.sub(r'\bTE9wLd8ZkZTrd9dK\(', 'invoke(', t)
    if re.search(r'extends\s+(LambdaBase|FunctionBase|Lambda2|FunctionWithArity)\s+implements\s+(TwoArgFunction|BinaryFunction)', t):
        t = re.sub(r'public (final )?Object create\(Object', r'public \1Object invoke(Object', t)
    for a, b in GLOBAL + (JAVA_ONLY if f.endswith('.java') else []):
        t = re.sub(a, b, t)
    def imp(m):
        n = m.group(2)
        return 'import ' + REAL[n] + m.group(3) if n in REAL else m.group(0)
    t = re.sub(r'^import (app\.di|common|core|runtime|di)\.(\w+)(\s*;?)\s*$', imp, t, flags=re.M)
    if t != o:
        open(f, 'w', encoding='utf-8').write(t)
