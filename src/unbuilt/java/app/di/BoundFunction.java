/*
 * Callable function value that holds parameter names, a list of body expressions and an
 * environment to run in. Each invocation forks that environment and binds the parameters from the
 * caller's arguments. It then evaluates the body expressions in order until one yields a
 * ReturnValue.
 */
package app.di;

import java.util.ArrayList;
import java.util.List;

public final class BoundFunction extends NamedFunction {
   public final List argNames;
   public final List candidates;
   public Environment scopeFactory;

   public BoundFunction(String name, List args, List body, Environment scopeFactory) {
      super(name);
      this.argNames = new ArrayList();
      this.scopeFactory = scopeFactory;
      if (!args.isEmpty()) {
         for (Expression arg : (List<Expression>)args) {
            this.argNames.add(arg.toName());
         }
      }

      this.candidates = new ArrayList(body);
   }

   /**
    * Copies both lists into new ArrayLists, but the copy shares the same scopeFactory environment.
    */
   public BoundFunction(BoundFunction other) {
      super(other.name);
      this.argNames = new ArrayList(other.argNames.size());
      this.argNames.addAll(other.argNames);
      this.candidates = new ArrayList(other.candidates.size());
      this.candidates.addAll(other.candidates);
      this.scopeFactory = other.scopeFactory;
   }

   @Override
   public final Expression invoke(Environment caller, List args) {
      Environment scope = this.scopeFactory.fork();

      // Arguments are evaluated in the caller's environment. Missing arguments bind to UNDEFINED,
      // and extra ones are never evaluated. For example, names [a, b] with args [x] give a = value
      // of x and b = UNDEFINED.
      for(int i = 0; i < this.argNames.size(); ++i) {
         if (i < args.size()) {
            scope.define((String)this.argNames.get(i), caller.evaluate((Expression)args.get(i)));
         } else {
            scope.define((String)this.argNames.get(i), Expression.UNDEFINED);
         }
      }

      for (Expression candidate : (List<Expression>)this.candidates) {
         Expression result = scope.evaluate(candidate);
         // A PendingResult triggers exactly one re-evaluation. If that also gives a PendingResult,
         // it is not retried and the loop moves on.
         if (result instanceof PendingResult) {
            result = scope.evaluate(candidate);
         }

         if (result instanceof ReturnValue) {
            return ((ReturnValue)result).value;
         }
      }

      // Reached when no body expression produced a ReturnValue, which includes an empty body.
      return Expression.UNDEFINED;
   }

   @Override
   public final Expression copy() {
      return new BoundFunction(this);
   }
}
