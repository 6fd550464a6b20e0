#!/usr/bin/env python3
"""Writes android-exclude.txt: the first commit's source files that do not compile yet.

Run after `mvn generate-sources` (which unpacks the AARs and makes R.java). It compiles the whole tree with
kotlinc and javac straight from the class path that Maven resolves, drops every file that has an error, and
repeats until what is left compiles; new files (not of the first commit) must compile, so they are reported.
"""
import glob, os, re, shutil, subprocess, sys

B = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
T = os.path.join(B, 'target')
M2 = os.path.expanduser('~/.m2/repository')
KV = '1.7.22'


def sh(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def source_roots():
    return [os.path.join(B, 'src/main/java'), os.path.join(B, 'stubs/java')]


def main():
    cpfile = os.path.join(T, 'compile-cp.txt')
    sh(['mvn', '-q', '-o', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
        '-DincludeScope=compile'], cwd=B)
    cp = [p for p in open(cpfile).read().strip().split(':') if not p.endswith('.aar')]
    cp.insert(0, os.path.join(T, 'classes'))
    first = set(l for l in sh(['git', 'ls-tree', '-r', '--name-only',
                               sh(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=B).stdout.split()[-1]],
                              cwd=B).stdout.split() if l.startswith('src/main/java/'))
    files = {}  # absolute path -> repo-relative path
    for root in source_roots():
        for dp, _, fs in os.walk(root):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    p = os.path.join(dp, f)
                    files[p] = os.path.relpath(p, B)
    rfiles = [p for p in glob.glob(os.path.join(T, 'src-subset/**/R.java'), recursive=True)]
    live = set(files)
    # class name -> file, for kotlinc's "unresolved supertypes" list
    owner = {}
    for p in files:
        try:
            text = open(p, encoding='utf-8', errors='replace').read()
        except OSError:
            continue
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        for c in re.findall(r'\b(?:class|interface|object|enum class)\s+(\w+)', text):
            owner.setdefault(pkg + '.' + c, p)
    kjars = [f'{M2}/org/jetbrains/kotlin/{a}/{KV}/{a}-{KV}.jar' for a in
             ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-reflect',
              'kotlin-daemon-embeddable')]
    kjars += glob.glob(f'{M2}/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar')[:1]
    kjars += [f'{M2}/org/jetbrains/annotations/13.0/annotations-13.0.jar']
    ext = f'{M2}/org/jetbrains/kotlin/kotlin-android-extensions/{KV}/kotlin-android-extensions-{KV}.jar'
    kout, jout = os.path.join(T, 'ex-kotlin'), os.path.join(T, 'ex-java')
    rounds = 0
    for log in ('ex-kotlin.log', 'ex-java.log'):  # every round's compiler output, to read the errors
        open(os.path.join(T, log), 'w').close()
    while True:
        rounds += 1
        bad = set()
        kts = sorted(p for p in live if p.endswith('.kt'))
        javas = sorted(p for p in live if p.endswith('.java')) + rfiles
        shutil.rmtree(kout, ignore_errors=True)
        if kts:
            args = os.path.join(T, 'ex-kotlin.args')
            with open(args, 'w') as f:
                f.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xskip-metadata-version-check',
                                   '-Xnullability-annotations=@android.annotation:warn,@android.support.annotation:warn',
                                   '-nowarn', '-Xplugin=' + ext, '-P',
                                   'plugin:org.jetbrains.kotlin.android:package=com.lanlalor.xiubo,'
                                   'plugin:org.jetbrains.kotlin.android:variant=main;' + os.path.join(B, 'src/main/res'),
                                   '-cp', ':'.join(cp + [f'{M2}/org/jetbrains/kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar']),
                                   '-d', kout] + kts + javas))
            r = sh(['java', '-Xmx3g', '-cp', ':'.join(kjars), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args])
            out = r.stdout + r.stderr
            open(os.path.join(T, 'ex-kotlin.log'), 'a').write(f'--- round {rounds}\n' + out)
            for m in re.finditer(r'^(\S+\.(?:kt|java)):\d+:\d+: error:', out, re.M):
                bad.add(os.path.abspath(m.group(1)))
            for m in re.finditer(r'^\s+class ([\w.]+), unresolved supertypes', out, re.M):
                name = m.group(1)
                while name and name not in owner:
                    name = name.rsplit('.', 1)[0] if '.' in name else ''
                if name:
                    bad.add(owner[name])
            if r.returncode != 0 and not bad:
                sys.exit('kotlinc failed without a file to drop:\n' + out[:3000])
        if not bad:
            shutil.rmtree(jout, ignore_errors=True)
            os.makedirs(jout)
            args = os.path.join(T, 'ex-java.args')
            with open(args, 'w') as f:
                f.write('\n'.join(['-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '--release', '17',
                                   '-cp', ':'.join([kout] + cp), '-d', jout] + javas))
            r = sh(['javac', '-J-Xmx3g', '@' + args])
            open(os.path.join(T, 'ex-java.log'), 'a').write(f'--- round {rounds}\n' + r.stdout + r.stderr)
            for m in re.finditer(r'^(/\S+\.java):\d+: error:', r.stdout + r.stderr, re.M):
                bad.add(m.group(1))
            if r.returncode != 0 and not bad:
                sys.exit('javac failed without a file to drop:\n' + (r.stdout + r.stderr)[-4000:])
        bad &= live
        print(f'round {rounds}: {len(live)} files, dropping {len(bad)}', file=sys.stderr)
        if not bad:
            break
        live -= bad
    left = sorted(files[p] for p in files if p not in live)
    new_bad = [p for p in left if p not in first]
    if new_bad:
        print('new files that do not compile:\n  ' + '\n  '.join(new_bad), file=sys.stderr)
    with open(os.path.join(B, 'android-exclude.txt'), 'w') as f:
        f.write('# First-commit sources (relative to src/main/java) left out of the build because they do not compile yet.\n'
                '# Made by tools/compute-exclude.py; android-prep.sh drops these from target/src-subset.\n')
        for p in left:
            if p.startswith('src/main/java/'):
                f.write(p[len('src/main/java/'):] + '\n')
    print(f'{len(left)} files left out, {len(live)} compile', file=sys.stderr)


if __name__ == '__main__':
    main()
