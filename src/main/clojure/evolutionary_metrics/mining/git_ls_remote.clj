;; Lists the references of a remote with `git ls-remote`; a failing git throws.
(ns evolutionary-metrics.mining.git-ls-remote
  (:require [clojure.java.shell :as shell]))

(defn git-env
  "The environment for git, with the private key given to ssh when there is one."
  [private-key-path]
  (cond-> (into {} (System/getenv))
    private-key-path (assoc "GIT_SSH_COMMAND" (str "ssh -i " private-key-path " -o IdentitiesOnly=yes"))))

(defn git-ls-remote [git-cmd remote private-key-path]
  (let [{:keys [exit out err]} (shell/sh git-cmd "ls-remote" remote :env (git-env private-key-path))]
    (if (zero? exit)
      out
      (throw (ex-info (str "git ls-remote failed for " remote) {:exit exit :err err})))))
