// Runs inside Maven (gmavenplus-plugin, phase generate-sources).
// 1. unpacks every <type>aar</type> dependency to target/aar/<groupId>/<artifactId>-<version>/
// 2. aapt2-compiles src/main/res and every non-test AAR's res/, then links them once
//    -> R.java (final ids) for the app and every AAR package + target/resources.ap_ (with the
//    app's and the AARs' assets/)
// 3. swaps each AAR artifact's file for its classes.jar and marks it "added to classpath",
//    so kotlin-maven-plugin, maven-compiler-plugin and surefire see the AAR classes.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory

File out = new File(project.build.directory)
File aarRoot = new File(out, 'aar')
File rDir = new File(out, 'generated-sources/r')
File apk = new File(out, 'resources.ap_')
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(project.basedir, 'src/main/res')
File assets = new File(project.basedir, 'src/main/assets')
String aapt2 = project.properties['android.aapt2'] ?: 'aapt2'
String framework = project.properties['android.framework.res']

def unzip = { File zip, File dest ->
    File stamp = new File(dest, '.unpacked')
    if (stamp.isFile() && stamp.lastModified() >= zip.lastModified()) return
    dest.deleteDir(); dest.mkdirs()
    String root = dest.canonicalPath + File.separator
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(root)) throw new IllegalStateException("bad zip entry ${e.name} in ${zip}")
            if (e.directory) { f.mkdirs() } else {
                f.parentFile.mkdirs()
                f.withOutputStream { os -> zf.getInputStream(e).withCloseable { is -> os << is } }
            }
        }
    }
    stamp.text = zip.path
}

def manifestPackage = { File f ->
    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).documentElement.getAttribute('package')
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

List<File> libResDirs = []          // declaration order: dependents first
List<File> libAssets = []          // AARs' assets/, packed beside the app's
Set<String> extraPackages = new LinkedHashSet<>()
String appPackage = manifestPackage(manifest)

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dest = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    unzip(a.file, dest)
    if (a.scope != 'test') {
        File res = new File(dest, 'res')
        if (res.isDirectory() && res.list().length > 0) libResDirs << res
        File aarAssets = new File(dest, 'assets')
        if (aarAssets.isDirectory()) libAssets << aarAssets
        String pkg = manifestPackage(new File(dest, 'AndroidManifest.xml'))
        if (pkg && pkg != appPackage) extraPackages << pkg
    }
    File classes = new File(dest, 'classes.jar')
    if (classes.isFile()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
}

def run = { List<String> cmd ->
    log.debug(cmd.join(' '))
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    String output = p.inputStream.text
    int rc = p.waitFor()
    if (output.trim()) log.info(output.trim())
    if (rc != 0) throw new IllegalStateException("failed (exit ${rc}): ${cmd.join(' ')}")
}

// aapt2 compile: one zip of flat files per res dir
File flatDir = new File(out, 'aapt2'); flatDir.deleteDir(); flatDir.mkdirs()
List<File> flats = []
libResDirs.reverse().each { res ->           // lowest priority first
    File z = new File(flatDir, res.parentFile.parentFile.name + '_' + res.parentFile.name + '.zip')
    run([aapt2, 'compile', '--dir', res.path, '-o', z.path]); flats << z
}
File appFlat = new File(flatDir, 'app.zip')
run([aapt2, 'compile', '--dir', appRes.path, '-o', appFlat.path]); flats << appFlat

rDir.deleteDir(); rDir.mkdirs()
// aapt2 link: once, every zip as an overlay (later overrides earlier), app last
List<String> link = [aapt2, 'link', '-o', apk.path, '-I', framework,
                     '--manifest', manifest.path, '--auto-add-overlay', '--java', rDir.path]
flats.each { link += ['-R', it.path] }
if (assets.isDirectory()) link += ['-A', assets.path]
libAssets.each { link += ['-A', it.path] }
if (extraPackages) link += ['--extra-packages', extraPackages.join(':')]
log.info('aapt2: ' + link.join(' '))
run(link)
project.addCompileSourceRoot(rDir.path)
// stand-ins for outside code that no registry serves (see README)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
